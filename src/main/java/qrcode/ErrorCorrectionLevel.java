package qrcode;

/**
 * The four error correction levels of a QR code.
 */
public enum ErrorCorrectionLevel {

  /**
   * Each constant's bits value is the level's two-bit code, not its ordinal, so the order here
   * doesn't match the codes.
   */
  L(0x01),
  M(0x00),
  Q(0x03),
  H(0x02);

  public final int bits;

  ErrorCorrectionLevel(int bits) {
    this.bits = bits;
  }

}
