/*
 * Emits one symbol's code: the symbol indexes the builder's symbolToCode values to find its code
 * slot, and the stored left-aligned word is shifted right to recover the bits, e.g. 5 << 29 with
 * length 3 gives 5, written as 3 bits.
 */
package app.session;

import app.codec.CodeTable;

public final class CodeTableWriter extends CodeTable {
    public final BitCodeBuilder owner;

    public CodeTableWriter(BitCodeBuilder owner, int[] codes, int[] lengths) {
        super(codes, lengths);
        this.owner = owner;
    }

    @Override
    public final void writeCode(BitWriter writer, int i) {
        int[] codeTable = (int[]) owner.symbolToCode.values;
        int effective = i >= codeTable.length ? null : codeTable[i];
        int[] codeWords = (int[]) this.codes;
        int[] lengthWords = (int[]) this.lengths;
        int code = codeWords[effective];
        int length = lengthWords[effective];
        writer.writeBits(code >>> (32 - length), length);
    }
}
