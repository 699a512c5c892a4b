package app.report.stats;

/**
 * 哨兵
 */
public class Sentinel {
}
