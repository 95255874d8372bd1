package com.zalronix.zybuilder.contract;

import com.zalronix.zybuilder.httpbean.ZYKaoDianPaperBean;
import com.zalronix.zybuilder.network.ResultCallback;

/**
 * 章节练习: 倒计时和章节列表 (CountdownPresenter), 章节对应的试卷 (KaoDianPaperPresenter), 试卷的试题
 * (KaoDianPresenter). The countdown, the questions and an untagged chapter list arrive through
 * onRequestSuccess; a chapter list asked for with requestChapterList arrives through onResult with the
 * subject id as the tag.
 */
public interface ChapterPresenter {

    interface ChapterView extends ResultCallback {

        /**
         * The chapter's paper. Handed over whatever its Result, so the view shows the server's
         * errMsg itself.
         */
        void onKaoDianPaper(ZYKaoDianPaperBean bean);
    }
}
