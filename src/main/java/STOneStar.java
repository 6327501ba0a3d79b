/**
 * Holds current and destination points, a speed size, a long start tick, an int color and three
 * flags. The points and the size are created with each instance.
 */
class STOneStar
{
      CSWLPoint			ptCur = new CSWLPoint();
      CSWLPoint			ptDest = new CSWLPoint();

      CSWLSize			siSpeed = new CSWLSize();
      long				qwStartTick;
      int	clrStar;
      boolean				bBigStar;
      boolean					bFind;
      boolean					bSpread;
};
