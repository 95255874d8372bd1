// Part of the backend stand-in (the real API server can't be had): a submitted mock contest.
package backend;

/**
 * One user's submitted mock contest paper, seeded from mock-scores.json: score, right answers,
 * time spent in seconds and when it was handed in ("yyyy/MM/ddHH:mm:ss"). Handed in after the
 * contest's end it is a make-up (补考).
 */
class MockScore {
    String RId;
    int PaperId;
    String UserTableId;
    double DeFen;
    int RightCount;
    int YongShi;
    String SubmitTime;
}
