/**
 * Holds a version number and two pages of credit text, one string array per page.
 */
interface CreditsInfo {
   int VERSION = 2;
   String[][] CREDITS_TEXT = new String[][]{{"游戏名称：", "动感找茬-视觉革命", "版权提供：", "示例网络工作室", "（样例城）分部", "国内授权：", "样例咨询事务所"}, {"服务部", "客服电话：", "000-000-0000", "邮箱：", "support@publisher.example", "中国大陆地区由", "示范发行公司", "（DEMO PUB）发行"}};
}
