/**
 * Builds a static table of four ItemInfo2 records when the class loads, each made by create from
 * one call's arguments. The name field gets an animation script file, and the description, hint
 * and effect fields get three text strings. Quantity and price are equal in each record: 600, 0,
 * 800 and 800.
 */
final class RoomCharacterCatalog {
   static ItemInfo2[] chars = new ItemInfo2[4];

   static {
      chars[0] = create(600, 600, "ani_room_dummy_charic.txt", 6, 0, "龙泡泡", "他的长剑可以瞬间斩断讨厌的木桩.", "要购买么？");
      chars[1] = create(0, 0, "ani_room_charic_clean.txt", 8, 0, "美泡泡", "清理猫爪印.达到要求就能使用他!", "要购买么？");
      chars[2] = create(800, 800, "ani_room_ice_charic.txt", 6, 0, "红泡泡", "聚于热情的魔棒可让冰块瞬间融化.", "要购买么？");
      chars[3] = create(800, 800, "ani_room_monster_charic.txt", 6, 0, "锤泡泡", "天生神力,有了他就不怕疯狂兔子了.", "要购买么？");
   }

   private static ItemInfo2 create(int quantity, int price, String name, int iconId, int reserved, String description, String hint, String effect) {
      ItemInfo2 info;
      (info = new ItemInfo2()).quantity = quantity;
      info.price = price;
      info.name = name;
      info.iconId = iconId;
      info.description = description;
      info.hint = hint;
      info.effect = effect;
      return info;
   }
}
