// 数据文件头
final class DataHeader {
    /**
     * Fields stay null or zero until a caller assigns them.
     */
    String firstText, secondText, thirdText, fourthText;
    int startX, startY;
    int endX, endY;
    int count;
    int duration;
}
