/*
 * Turns a paper type number into a portal name by prefixing one of five codes.
 */
package cn.com.zennotor.client.news.util;

/**
 * 数字报类型对应的统计入口名
 */
public class PaperPortalMapper {

    private static final String[] PAPERS = {"gxrb", "ngzb", "ddshb", "ngjb", "wzrb"};

    /**
     * @param type 1-5，其余为1
     */
    public static String getPortal(int type) {
        // Example: type 3 gives index 2 and "数字报-ddshb"; 0, 6 or any negative falls back to index
        // 0.
        int index = type >= 1 && type <= PAPERS.length ? type - 1 : 0;
        return "数字报-" + PAPERS[index];
    }
}
