/**
 * Pairs a BoardState stream with a one-byte buffer.
 */
class DataBlock {
   BoardState stream;
   byte[] buffer = new byte[1];
}
