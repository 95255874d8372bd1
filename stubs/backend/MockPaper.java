// Part of the backend stand-in (the real API server can't be had): a mock contest paper.
package backend;

/**
 * A mock contest (模考大赛) paper of one level, seeded from mock-papers.json. Times are in the
 * app's "yyyy/MM/ddHH:mm:ss" form; KaoShiTime is the time limit in minutes.
 */
class MockPaper {
    int PaperId;
    String PaperName;
    int DirectoryId;
    String PaperDec;
    int PaperStar;
    int KaoShiTiShu;
    int KaoShiTime;
    int ManFen;
    int HeGeFen;
    String StratTime;
    String EndTime;
}
