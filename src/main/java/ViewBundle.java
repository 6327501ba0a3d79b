/**
 * Holds a BoardState and a Slot together as two plain fields.
 */
class ViewBundle {

  BoardState model;
  Slot view;
}
