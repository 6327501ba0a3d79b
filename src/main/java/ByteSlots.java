/**
 * Six separate byte fields, each limited to -128..127.
 */
final class ByteSlots
{
    byte slot0;
    byte slot1;
    byte slot2;
    byte slot3;
    byte slot4;
    byte slot5;
}
