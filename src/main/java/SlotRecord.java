/**
 * Plain record of kind, level, time stamp and amount, with a Position created for each record.
 */
final class SlotRecord
{
  int kind;
  int level;
  long timeStamp;
  Position location = new Position();
  int amount;
}
