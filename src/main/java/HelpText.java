/**
 * Constant table of help-screen entries, each row an array of strings. Most rows pair a bracketed
 * or dashed heading with its body text, but one row holds only a continuation line with no
 * heading. helpCount equals the row count (11), so adding or removing a row means updating it too.
 */
interface HelpText {
    // Help screen data for the game - 11 entries
    int helpCount = 11;
    String helpEntries[][] = {  
        new String[] {"[游戏操作-菜单]",
                "方向键/数字键:上/2,下/8,左/4,右/6，确认键/5:确认，菜单:左软键,返回:右软键"},
            new String[] {"[游戏操作-游戏]",
                    "方向键:上,下,左,右，确认键:确认，数字键：清除障碍，菜单:左软键,返回:右软键"},
            new String[] {"[图片找错]",
                "点击两幅图片中不一样的地方,找出错误.每关有3处错误,全部找到后顺利过关."},
            new String[] {"-木桩-",
                    "按数字键,砍断木桩."},
            new String[] {"-冰块-",
                    "按冰块上提示的数字键可以将冰块打碎."},
            new String[] {"[帮手]",
                "游戏中可以使用曲奇购买有各式各样的帮手帮助清理游戏中的障碍物.每个帮手有一个特定的技能"},
            new String[] {"用于清理某一项障碍物效果.有些帮手,需要完成特定条件才可以得到.在游戏中不断砍掉木桩,而木桩也会不断出现."},
            new String[] {"[曲奇]","收集游戏中出现的曲奇可开启人物."},
            new String[] {"[连击]",
                "在连击时间内连续找到图片中的错处可以得到双倍积分."},
            new String[] {"[评分]","根据游戏所得分数,过关后会给出本次游戏的评分.评分结果分7种,金泡泡,银泡泡,铜泡泡,酷,帅,好,笨."},
            new String[] {"[夺牌分数]",
                    "在选择关卡时可以看到要得到金、银、铜泡泡所需要的分数."}
    };
}
