/**
 * Holds a static table of SKIN_COUNT skin records, each built by makeSkin, which copies its ten
 * arguments into a new PackRecord.
 */
class SkinCatalog {

    static final int SKIN_COUNT = 5;
    /**
     * The second argument, stored in path, is descriptive text, and the fourth, stored in comment,
     * is an image file name. The first skin passes 1, 0, 0 as width, height and frameCount, and
     * the other four pass 6, 500, 500.
     */
    static PackRecord[] SKINS = {
        makeSkin("璀璨喷泉",
                "充满着艺术气息的喷泉.黄金般的花园.华丽的布景.",
                "", "Skin_img_1.png", 1, 0, 0,
                165, 190, 25),
        makeSkin("春天气息",
                "布满鲜花的墙壁.充满着春天的气息.温馨的布景.",
                "", "Skin_img_2.png", 6, 500, 500,
                0, 76, 143),
        makeSkin("疯狂兔子",
                "来到泡泡村的疯狂兔子.总是给人添麻烦的它终于安静下来了.",
                "", "Skin_img_3.png", 6, 500, 500,
                114, 167, 0),
        makeSkin("企鹅之家",
                "糊涂的小企鹅,由冰块盖起的墙壁和房子.明亮的布景.",
                "", "Skin_img_4.png", 6, 500, 500,
                160, 213, 95),
        makeSkin("童年麦田",
                "金色的麦田,可爱的稻草人,成群的飞鸟.童真的布景.",
                "", "Skin_img_5.png", 6, 500, 500,
                218, 157, 110)
    };

    static PackRecord makeSkin(String label, String path, String version, String comment,
            int width, int height, int frameCount, int x, int y, int flags) {
        PackRecord s = new PackRecord();
        s.label = label;
        s.path = path;
        s.version = version;
        s.comment = comment;
        s.width = width;
        s.height = height;
        s.frameCount = frameCount;
        s.x = x;
        s.y = y;
        s.flags = flags;
        return s;
    }
}
