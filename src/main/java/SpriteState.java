/**
 * Plain holder for sprite position, size, frame and motion; the constructor ignores its argument
 * and sets nothing.
 */
final class SpriteState
{
  int x;
  int y;
  int width;
  int height;
  int frame;
  int speed;
  int direction;
  CSWLAni sprite;
  int delay;

  SpriteState(CObstacleDummy field)
  {
  }
}
