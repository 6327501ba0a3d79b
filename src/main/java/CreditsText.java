/**
 * Holds two pages of credit lines, stored as alternating label and value strings with one array
 * per page.
 */
interface CreditsText {
   String[][] credits = new String[][]{{"游戏名称：", "动感找茬-视觉革命", "版权提供：", "示例开发商", "（示例城）工作室", "国内授权：", "示例授权方", "示例代理机构"}, {"客服电话：", "400-555-0100", "邮箱：", "service@mail.example", "中国大陆地区由", "示例发行商", "（EXAMPLE PUB）发行", ""}};
}
