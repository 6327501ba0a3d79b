/**
 * Plain holder for one pointer event's type, id, time and coordinates.
 */
class PointerEvent2
{
    int type;
    int id;
    int time;
    int x;
    int y;
}
