// Part of the backend stand-in (the real API server can't be had): question-bank methods.
package backend;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 真题试卷列表 of one subject, the list form of 历年真题 (LiNianZhenTi) that the subject page
 * (ZYSubjectFragment) reads. JianZaoApi.JZSTiKuV4.*
 */
final class TikuSubjectPaperHandlers {

    private TikuSubjectPaperHandlers() {
    }

    static void register(Map<String, Handler> handlers) {
        handlers.put("JianZaoApi.JZSTiKuV4.ZhenTiShiJuanList", TikuSubjectPaperHandlers::subjectPapers);
    }

    /**
     * The 历年真题 of a level (req DirectoryId) and subject (req SubjectId), with the session's
     * user's progress, as one group. Read as httpbean.ZYZhenTiExamListBean: Data = [{PaperList: [...]}].
     */
    @SuppressWarnings("unchecked")
    static Object subjectPapers(Request request, State state) {
        Map<String, Object> reply = (Map<String, Object>) TikuPaperHandlers.yearPapers(request, state);
        if (!"true".equals(reply.get("Result"))) {
            return reply;
        }
        Map<String, Object> data = (Map<String, Object>) reply.get("Data");
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("PaperList", data.get("Paper"));
        return Reply.ok(Collections.singletonList(group));
    }
}
