// Stand-in for top.zibin:Luban (not served here): says whether a path should be compressed.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
