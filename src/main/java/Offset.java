/**
 * Plain pair of integer X and Y offsets, with no behaviour.
 */
class Offset
{
  int offsetX;
  int offsetY;
}
