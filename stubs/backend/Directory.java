// Part of the backend stand-in (the real API server can't be had): an exam level.
package backend;

/** An exam level (栏目), seeded from directories.json: 3 = 一级建造师, 4 = 二级建造师. */
class Directory {
    int DirectoryId;
    String DirectoryName;
}
