/*
 * Serializable pair of string lists, a dimension key and a statistic label, that prints itself as
 * bracketed text.
 */
package app.stats;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StatisticEntry implements Serializable {
    //维度标签键（List<String>）：标识一个维度的组合。
    public List<String> keyParts = new ArrayList<>();
    //统计项标签（List<String>）：描述具体统计内容。
    public List<String> labelParts = new ArrayList<>();

    @Override
    public String toString() {
        // Only the two lists vary; the other four sections always print fixed text, e.g. "[
        // value0]" and "[ totalTimeStampnull]".
        return "[key: " + keyParts + "] [label: " + labelParts + "]" +
                "[ totalTimeStamp" + null + "]" +
                "[ value" + 0L + "]" +
                "[ count" + 0L + "]" +
                "[ timeWindowNum" + null + "]";
    }
}
