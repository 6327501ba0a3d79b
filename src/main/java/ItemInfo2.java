/**
 * Plain data holder for one item's quantity, price, name, icon and text fields.
 */
final class ItemInfo2
{
  int quantity;
  int price;
  String name;
  int iconId;
  String description;
  String hint;
  String effect;
}
