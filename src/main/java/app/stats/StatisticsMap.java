/*
 * Serializable wrapper around a map from dimension key lists to StatisticEntry objects.
 */
package app.stats;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatisticsMap implements Serializable {
    // 存储统计数据的Map，键为维度标签组合，值为 StatisticEntry 对象
    public Map<List<String>, StatisticEntry> statisticsByKey = new HashMap<>();
}
