/*
 * Collects variable-length binary codes for symbols and turns them into a CodeTableWriter; each
 * code is kept left-aligned in an int next to its bit length, and the two tables map between a
 * symbol and its insertion index.
 */
package app.session;

import app.util.IntTable;

public final class BitCodeBuilder {
    public final IntTable symbolToCode = new IntTable(2, 0);
    public final IntTable codeToSymbol = new IntTable(2, 0);
    public final IntList codeBits = new IntList(0);
    public final IntList codeLengths = new IntList(0);

    public final CodeTableWriter build() {
        return new CodeTableWriter(this, codeBits.toArray(), codeLengths.toArray());
    }

    /**
     * Code "101" parses to 5 and is stored as 5 << 29 with length 3; a 32-digit code starting with
     * 1 overflows int and parseInt throws.
     */
    public final void addCode(int symbol, String code) {
        int value = Integer.parseInt(code, 2);
        int length = code.length();
        codeBits.add(value << (32 - length));
        codeLengths.add(length);
        symbolToCode.put(symbol, codeBits.size - 1);
        codeToSymbol.put(codeBits.size - 1, symbol);
    }
}
