/**
 * Holds one NamedValue and 28 NamedRecord entries, all created on construction, so none start
 * null.
 */
final class Inventory
{
  NamedValue stats = new NamedValue();
  NamedRecord[] entries = new NamedRecord[28];

  Inventory()
  {
    for (int i = 0; i < 28; i++)
      entries[i] = new NamedRecord();
  }
}
