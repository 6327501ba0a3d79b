/**
 * Plain holder for a level byte and three char fields, with no behaviour.
 */
class CharCell
{
  byte level;
  char symbol;
  char code;
  char mark;
}
