// Part of the backend stand-in (the real API server can't be had): course, live and order methods.
package backend;

import backend.CourseState.Coupon;
import backend.CourseState.Lesson;
import backend.CourseState.Live;
import backend.CourseState.Order;
import backend.CourseState.Pack;
import backend.CourseState.Paper;
import backend.CourseState.Part;
import backend.CourseState.PlayRecord;
import backend.CourseState.Reservation;
import backend.CourseState.StudyTime;
import backend.CourseState.Subject;
import backend.CourseState.TrialView;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Courses (课程), live classes (直播), lessons, orders and coupons: JianZaoApi.KeChengApi.* */
final class CourseHandlers {

    private static final String API = "JianZaoApi.KeChengApi.";
    /** Where the pay services would report a payment; the stand-in is never told. */
    private static final String NOTIFY_URL = "https://api.builder.example/api/PayNotify.aspx";

    private CourseHandlers() {
    }

    static void register(Map<String, Handler> handlers) {
        handlers.put(API + "KeChengZhiBoTaoCanList", CourseHandlers::keChengZhiBoTaoCanList);
        handlers.put(API + "KeChengMuLuList", CourseHandlers::keChengMuLuList);
        handlers.put(API + "KeChengXiangQing", CourseHandlers::keChengXiangQing);
        handlers.put(API + "FenXiangKeCheng", CourseHandlers::fenXiangKeCheng);
        handlers.put(API + "MianFeiKeList", CourseHandlers::mianFeiKeList);
        handlers.put(API + "ShiTingKeShiList", CourseHandlers::shiTingKeShiList);
        handlers.put(API + "ShiTingJiLu", CourseHandlers::shiTingJiLu);
        handlers.put(API + "YuYueZhiBo", CourseHandlers::yuYueZhiBo);
        handlers.put(API + "YiGouKeChengList", CourseHandlers::yiGouKeChengList);
        handlers.put(API + "YiGouZhiBoList", CourseHandlers::yiGouZhiBoList);
        handlers.put(API + "WoDeLuBoKeCheng", CourseHandlers::woDeLuBoKeCheng);
        handlers.put(API + "LuBoKeShiList", CourseHandlers::luBoKeShiList);
        handlers.put(API + "ZhiBoHuiFangKeMu", CourseHandlers::zhiBoHuiFangKeMu);
        handlers.put(API + "ZhiBoHuiFangKeShiList", CourseHandlers::zhiBoHuiFangKeShiList);
        handlers.put(API + "KeShiXiangGuanShiJuan", CourseHandlers::keShiXiangGuanShiJuan);
        handlers.put(API + "ShangChuanZhiBoShiChang", (request, state) -> shangChuanShiChang(request, state, "ZhiBo"));
        handlers.put(API + "ShangChuanBoFangShiChang", (request, state) -> shangChuanShiChang(request, state, "DianBo"));
        handlers.put(API + "BaoCunBoFangJiLu", CourseHandlers::baoCunBoFangJiLu);
        handlers.put(API + "ChuangJianDingDan", CourseHandlers::chuangJianDingDan);
        handlers.put(API + "DingDanXiangQing", CourseHandlers::dingDanXiangQing);
        handlers.put(API + "ZhiFuBaoZhiFuCanShu", CourseHandlers::zhiFuBaoZhiFuCanShu);
        handlers.put(API + "WeiXinZhiFuCanShu", CourseHandlers::weiXinZhiFuCanShu);
        handlers.put(API + "DingDanZhuangTai", CourseHandlers::dingDanZhuangTai);
        handlers.put(API + "WoDeDingDanList", CourseHandlers::woDeDingDanList);
        handlers.put(API + "WoDeYouHuiJuan", CourseHandlers::woDeYouHuiJuan);
    }

    // ---------------------------------------------------------------- catalogue

    /**
     * 课程首页 of one level (req DirectoryId): the public live classes by start time (ZhiBo) and the
     * packages on sale or owned (TaoCan, state 1 = owned). Read as httpbean.CourseBean. The login is
     * optional; with one, reservations and ownership are the user's.
     */
    static Object keChengZhiBoTaoCanList(Request request, State state) {
        if (expiredSession(request, state)) {
            return Reply.loginExpired();
        }
        User user = state.sessionUser(request);
        CourseState course = state.course;
        int directoryId = request.integer("DirectoryId", 0);
        if (state.directory(directoryId) == null) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "考试类别不存在");
        }
        List<Map<String, Object>> zhiBo = new ArrayList<>();
        for (Live live : livesByStart(course)) {
            if (live.DirectoryId == directoryId && live.PackageId == 0) {
                zhiBo.add(liveItem(course, live, user));
            }
        }
        List<Map<String, Object>> taoCan = new ArrayList<>();
        for (Pack pack : listedPackages(course, directoryId, user)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("PackageId", pack.PackageId);
            item.put("FangXiang", pack.FangXiang);
            item.put("PackageName", pack.PackageName);
            item.put("state", user != null && course.owns(user, pack.PackageId) ? 1 : 0);
            item.put("Price", pack.Price);
            item.put("BuyCount", course.buyers(pack));
            item.put("CourseHour", pack.CourseHour);
            item.put("StartTime", CourseState.time(course.saleStart(pack)));
            item.put("EndTime", CourseState.time(course.saleEnd(pack)));
            item.put("Description", pack.Description);
            item.put("ImageUrl", pack.ImageUrl);
            putTeachers(item, pack);
            taoCan.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ZhiBo", zhiBo);
        data.put("TaoCan", taoCan);
        return Reply.ok(data);
    }

    /**
     * 选课: one page (req PageIndex from 1, PageSize) of a level's packages. Read as
     * httpbean.ZYCurriculumBean: Data = [{haveNextPage, API_KeChengAllList}]. An owned package
     * with a live class running now is IsType 0 and carries the room's join parameters; every
     * other row is IsType 1 (opens the package details).
     */
    static Object keChengMuLuList(Request request, State state) {
        if (expiredSession(request, state)) {
            return Reply.loginExpired();
        }
        User user = state.sessionUser(request);
        CourseState course = state.course;
        int directoryId = request.integer("DirectoryId", 0);
        int page = Math.max(1, request.integer("PageIndex", 1));
        int size = Math.max(1, request.integer("PageSize", 10));
        List<Pack> packs = listedPackages(course, directoryId, user);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(packs.size(), page * size); i++) {
            Pack pack = packs.get(i);
            boolean owned = user != null && course.owns(user, pack.PackageId);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("PackageId", pack.PackageId);
            row.put("PackageName", pack.PackageName);
            row.put("PackageOrder", pack.PackageOrder);
            row.put("SubjectName", pack.SubjectName);
            row.put("PackageTypeName", pack.PackageTypeName);
            row.put("OriginalPrice", CourseState.money(pack.OriginalPrice).intValue());
            row.put("PackagePrice", CourseState.money(pack.Price).intValue());
            row.put("PackageLaoShi", teacherNames(pack));
            row.put("PackageLaoShiimg", pack.Teachers.isEmpty() ? "" : pack.Teachers.get(0).Image);
            row.put("IsGouMai", owned ? 1 : 0);
            row.put("GouMaiCount", course.buyers(pack));
            Live running = owned ? runningLive(course, pack.PackageId) : null;
            row.put("IsType", running != null ? 0 : 1);
            if (running != null) {
                row.putAll(liveItem(course, running, user));
                row.put("SubjectName", pack.SubjectName);
                row.put("ZhiBoSubject", course.subject(running.SubjectId).SubjectName);
            }
            rows.add(row);
        }
        Map<String, Object> pageData = new LinkedHashMap<>();
        pageData.put("haveNextPage", page * size < packs.size() ? 1 : 0);
        pageData.put("API_KeChengAllList", rows);
        List<Object> data = new ArrayList<>();
        data.add(pageData);
        return Reply.ok(data);
    }

    /** 课程详情 (req PackageId), read as httpbean.ZYPayBean. */
    static Object keChengXiangQing(Request request, State state) {
        Pack pack = state.course.pack(request.integer("PackageId", -1));
        if (pack == null) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "课程不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("PackageId", pack.PackageId);
        data.put("PackagePrice", CourseState.money(pack.Price));
        data.put("OriginalPrice", CourseState.money(pack.OriginalPrice));
        data.put("PackageName", pack.FangXiang + pack.PackageName);
        data.put("PackageType", pack.PackageTypeName);
        data.put("Teacher", teacherNames(pack));
        data.put("ImageUrl", pack.ImageUrl);
        data.put("CourseHour", pack.CourseHour);
        data.put("ZengZhiZiLiao", pack.ZengZhiZiLiao);
        data.put("TaoCanBiaoShu", pack.Description);
        return Reply.ok(data);
    }

    /**
     * 分享课程 (req PackageId): counts the share; sharing a free package is how the user signs up to
     * it (立即报名), so it then counts as the user's.
     */
    static Object fenXiangKeCheng(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        CourseState course = state.course;
        Pack pack = course.pack(request.integer("PackageId", -1));
        if (pack == null) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "课程不存在");
        }
        course.shares.merge(pack.PackageId, 1, Integer::sum);
        if (pack.free() && !course.owns(user, pack.PackageId)) {
            CourseState.Enrolment enrolment = new CourseState.Enrolment();
            enrolment.UserTableId = user.UserTableId;
            enrolment.PackageId = pack.PackageId;
            course.enrolments.add(enrolment);
        }
        return Reply.ok(null);
    }

    // ---------------------------------------------------------------- free classes and trials

    /**
     * 免费课 of a level (req DirectoryId), read as httpbean.ZYFreeClassBean: the public live
     * classes (API_KeChengAllList) and the subjects that have trial lessons (API_ShiTingKeList).
     */
    static Object mianFeiKeList(Request request, State state) {
        if (expiredSession(request, state)) {
            return Reply.loginExpired();
        }
        User user = state.sessionUser(request);
        CourseState course = state.course;
        int directoryId = request.integer("DirectoryId", 0);
        List<Map<String, Object>> lives = new ArrayList<>();
        for (Live live : livesByStart(course)) {
            if (live.DirectoryId == directoryId && live.PackageId == 0) {
                lives.add(liveItem(course, live, user));
            }
        }
        List<Map<String, Object>> trialSubjects = new ArrayList<>();
        for (Subject subject : course.subjects) {
            if (subject.DirectoryId == directoryId && !trialLessons(course, directoryId, subject.SubjectId).isEmpty()) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("SubjectId", subject.SubjectId);
                item.put("SubjectName", subject.SubjectName);
                trialSubjects.add(item);
            }
        }
        return Reply.ok(freeClassData(lives, trialSubjects));
    }

    /**
     * 试听课时 (req DirectoryId, SubjectId; either left out or 0 means all), read as
     * httpbean.ZYFreeAuditionsBean.
     */
    static Object shiTingKeShiList(Request request, State state) {
        CourseState course = state.course;
        List<Map<String, Object>> data = new ArrayList<>();
        for (Lesson lesson : trialLessons(course, request.integer("DirectoryId", 0), request.integer("SubjectId", 0))) {
            Map<String, Object> item = lessonItem(lesson);
            item.put("LessonType", String.valueOf(lesson.LessonOrder));
            data.add(item);
        }
        return Reply.ok(data);
    }

    /** 试听记录 (req LessonId): a trial lesson was played, by the session's user if any. */
    static Object shiTingJiLu(Request request, State state) {
        Lesson lesson = state.course.lesson(request.integer("LessonId", -1));
        if (lesson == null || !lesson.IsShiTing) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "该课时不能试听");
        }
        User user = state.sessionUser(request);
        TrialView view = new TrialView();
        view.UserTableId = user != null ? user.UserTableId : null;
        view.LessonId = lesson.LessonId;
        view.time = State.now();
        state.course.trialViews.add(view);
        return Reply.ok(null);
    }

    // ---------------------------------------------------------------- live classes

    /**
     * 预约直播 (req ZhiBoTableId, Type: 0 from the course page, 1 from the bought lives): only a
     * live class the user may see, not yet started and not yet reserved.
     */
    static Object yuYueZhiBo(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        CourseState course = state.course;
        Live live = course.live(String.valueOf(request.str("ZhiBoTableId")));
        if (live == null) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "直播不存在");
        }
        if (!course.maySee(user, live)) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "请先购买该课程");
        }
        if (State.now() >= course.liveStart(live)) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, State.now() >= course.liveEnd(live) ? "直播已结束" : "直播已开始，请直接进入");
        }
        if (course.reserved(user, live)) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "您已预约过该直播");
        }
        Reservation reservation = new Reservation();
        reservation.UserTableId = user.UserTableId;
        reservation.ZhiBoTableId = live.ZhiBoTableId;
        reservation.Type = request.integer("Type", 0);
        course.reservations.add(reservation);
        return Reply.ok(null);
    }

    /**
     * 已购直播 of a level (req DirectoryId): the live classes of the user's packages by start time,
     * read as httpbean.ZYMyLiveClassBean.
     */
    static Object yiGouZhiBoList(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            // without a session nothing is bought: an empty list
            return expiredSession(request, state) ? Reply.loginExpired() : Reply.ok(new ArrayList<>());
        }
        CourseState course = state.course;
        int directoryId = request.integer("DirectoryId", 0);
        List<Map<String, Object>> data = new ArrayList<>();
        for (Live live : livesByStart(course)) {
            if (live.DirectoryId == directoryId && live.PackageId != 0 && course.owns(user, live.PackageId)) {
                Map<String, Object> item = liveItem(course, live, user);
                Pack pack = course.pack(live.PackageId);
                item.put("PackageName", pack.PackageName);
                item.put("PackageTypeName", pack.PackageTypeName);
                data.add(item);
            }
        }
        return Reply.ok(data);
    }

    /**
     * 直播回放 of a level (req DirectoryId): the subjects and class types of the ended live classes
     * the user may see that have replays; ClassCount = replay lessons. Read as ZYRecordingBean.
     */
    static Object zhiBoHuiFangKeMu(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        CourseState course = state.course;
        int directoryId = request.integer("DirectoryId", 0);
        Map<Integer, Map<Integer, Integer>> tree = new LinkedHashMap<>();
        for (Live live : replayLives(course, user, directoryId, 0, 0)) {
            tree.computeIfAbsent(live.SubjectId, id -> new LinkedHashMap<>())
                    .merge(live.ClassTypeId, live.ReplayLessonIds.size(), Integer::sum);
        }
        return Reply.ok(treeItems(course, tree));
    }

    /**
     * 直播回放课时 (req SubjectId, ClassTypeId, DirectoryId; each left out means all) of the ended
     * live classes the user may see, newest first. Read as ZYPlayLuBoBean.
     */
    static Object zhiBoHuiFangKeShiList(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        CourseState course = state.course;
        List<Live> ended = replayLives(course, user, request.integer("DirectoryId", 0),
                request.integer("SubjectId", 0), request.integer("ClassTypeId", 0));
        ended.sort((a, b) -> Long.compare(course.liveStart(b), course.liveStart(a)));
        List<Map<String, Object>> data = new ArrayList<>();
        for (Live live : ended) {
            for (int lessonId : live.ReplayLessonIds) {
                Lesson lesson = course.lesson(lessonId);
                Map<String, Object> item = lessonItem(lesson);
                item.put("LessonType", lesson.LessonOrder);
                item.put("ShiChang", lesson.ShiChang);
                data.add(item);
            }
        }
        return Reply.ok(data);
    }

    // ---------------------------------------------------------------- bought courses

    /**
     * 已购课程 of a level (req DirectoryId, PageIndex, PageSize), read as ZYFreeClassBean
     * (API_KeChengAllList). XueXiJiLu is the share of the package's lessons the user has played,
     * in percent ("0": not started).
     */
    static Object yiGouKeChengList(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            // without a session nothing is bought: an empty list
            return expiredSession(request, state) ? Reply.loginExpired() : Reply.ok(freeClassData(new ArrayList<>(), new ArrayList<>()));
        }
        CourseState course = state.course;
        List<Pack> owned = course.ownedPackages(user, request.integer("DirectoryId", 0));
        int page = Math.max(1, request.integer("PageIndex", 1));
        int size = Math.max(1, request.integer("PageSize", 10));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(owned.size(), page * size); i++) {
            Pack pack = owned.get(i);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("PackageId", pack.PackageId);
            row.put("PackageName", pack.PackageName);
            row.put("PackageTypeName", pack.FangXiang);
            row.put("SubjectName", pack.SubjectName);
            row.put("XueXiJiLu", String.valueOf(progress(course, user, pack)));
            row.put("StartTime", CourseState.time(course.saleStart(pack)));
            row.put("EndTime", CourseState.time(course.saleEnd(pack)));
            row.put("Num", String.valueOf(pack.CourseHour));
            putTeachers(row, pack);
            rows.add(row);
        }
        return Reply.ok(freeClassData(rows, new ArrayList<>()));
    }

    /**
     * 我的录播课 (req DirectoryId, PackageId): the subject -> class type tree of one owned package,
     * or of every package owned in the level when no PackageId is sent. ClassCount = lessons.
     */
    static Object woDeLuBoKeCheng(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        CourseState course = state.course;
        List<Pack> packs;
        if (isEmpty(request.str("PackageId"))) {
            packs = course.ownedPackages(user, request.integer("DirectoryId", 0));
        } else {
            Pack pack = course.pack(request.integer("PackageId", -1));
            if (pack == null) {
                return Reply.fail(Reply.CODE_BAD_REQUEST, "课程不存在");
            }
            if (!course.owns(user, pack.PackageId)) {
                return Reply.fail(Reply.CODE_BAD_REQUEST, "您还没有购买该课程");
            }
            packs = new ArrayList<>();
            packs.add(pack);
        }
        Map<Integer, Map<Integer, Integer>> tree = new LinkedHashMap<>();
        for (Pack pack : packs) {
            for (Part part : pack.Content) {
                for (int classTypeId : part.ClassTypeIds) {
                    tree.computeIfAbsent(part.SubjectId, id -> new LinkedHashMap<>())
                            .put(classTypeId, course.lessonsOf(part.SubjectId, classTypeId).size());
                }
            }
        }
        return Reply.ok(treeItems(course, tree));
    }

    /**
     * 录播课时 with play addresses (req SubjectId, ClassTypeId and, from a package's page,
     * PackageId): only for a user who owns a package (that one, when sent) holding that subject and
     * class type. Read as ZYPlayLuBoBean.
     */
    static Object luBoKeShiList(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        CourseState course = state.course;
        int subjectId = request.integer("SubjectId", -1);
        int classTypeId = request.integer("ClassTypeId", -1);
        int packageId = isEmpty(request.str("PackageId")) ? 0 : request.integer("PackageId", -1);
        boolean allowed = false;
        for (Pack pack : course.ownedPackages(user, 0)) {
            if (packageId == 0 || pack.PackageId == packageId) {
                allowed |= holds(pack, subjectId, classTypeId);
            }
        }
        if (!allowed) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "您还没有购买该课程");
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (Lesson lesson : course.lessonsOf(subjectId, classTypeId)) {
            Map<String, Object> item = lessonItem(lesson);
            item.put("LessonType", lesson.LessonOrder);
            item.put("ShiChang", lesson.ShiChang);
            data.add(item);
        }
        return Reply.ok(data);
    }

    /**
     * 相关试卷 of a lesson (req LessonId, PageIndex from 1; 10 a page), read as
     * httpbean.PlaySubjectBean: the papers are in ResultData.
     */
    static Object keShiXiangGuanShiJuan(Request request, State state) {
        Lesson lesson = state.course.lesson(request.integer("LessonId", -1));
        if (lesson == null) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "课时不存在");
        }
        int page = Math.max(1, request.integer("PageIndex", 1));
        List<Map<String, Object>> papers = new ArrayList<>();
        for (int i = (page - 1) * 10; i < Math.min(lesson.Papers.size(), page * 10); i++) {
            Paper paper = lesson.Papers.get(i);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("PaperId", paper.PaperId);
            item.put("PaperName", paper.PaperName);
            item.put("EExamId", paper.EExamId);
            papers.add(item);
        }
        Map<String, Object> reply = Reply.ok(null);
        reply.put("ResultData", papers);
        return reply;
    }

    // ---------------------------------------------------------------- study time

    /**
     * 学习时长 (req KaiShiShiJian "yyyy-MM-dd HH:mm:ss", ShiChang seconds), stored as the user's
     * time in live rooms ("ZhiBo") or of videos ("DianBo"). Read as ZYAddressDelete.
     */
    static Object shangChuanShiChang(Request request, State state, String kind) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        int seconds = request.integer("ShiChang", -1);
        if (seconds < 0 || isEmpty(request.str("KaiShiShiJian"))) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "学习时长无效");
        }
        StudyTime time = new StudyTime();
        time.UserTableId = user.UserTableId;
        time.Kind = kind;
        time.StartTime = request.str("KaiShiShiJian");
        time.Seconds = seconds;
        state.course.studyTimes.add(time);
        return Reply.ok(null);
    }

    /** 播放记录 (req LessonId, Duration, Position in ms): the user's place in a lesson. */
    static Object baoCunBoFangJiLu(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        CourseState course = state.course;
        Lesson lesson = course.lesson(request.integer("LessonId", -1));
        if (lesson == null) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "课时不存在");
        }
        PlayRecord record = null;
        for (PlayRecord existing : course.playRecords) {
            if (existing.LessonId == lesson.LessonId && existing.UserTableId.equals(user.UserTableId)) {
                record = existing;
            }
        }
        if (record == null) {
            record = new PlayRecord();
            record.UserTableId = user.UserTableId;
            record.LessonId = lesson.LessonId;
            course.playRecords.add(record);
        }
        record.Duration = Math.max(0, request.integer("Duration", 0));
        record.Position = Math.max(0, Math.min(request.integer("Position", 0), record.Duration));
        record.time = State.now();
        return Reply.ok(null);
    }

    // ---------------------------------------------------------------- orders and payment

    /**
     * 创建订单 (req PackageId): a new unpaid order at the package's price, read as
     * httpbean.CreateOrderId. An unpaid order for the package still open is reported instead
     * (OrderId "", IsYiCunZai "1"); an owned, free or no longer sold package has no order.
     */
    static Object chuangJianDingDan(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        CourseState course = state.course;
        Pack pack = course.pack(request.integer("PackageId", -1));
        if (pack == null) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "课程不存在");
        }
        if (course.owns(user, pack.PackageId)) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "您已购买该课程");
        }
        if (pack.free()) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "免费课程无需购买");
        }
        if (State.now() < course.saleStart(pack) || State.now() > course.saleEnd(pack)) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "该课程不在售卖时间内");
        }
        Map<String, Object> reply = Reply.ok(null);
        if (course.openOrder(user, pack.PackageId) != null) {
            reply.put("OrderId", "");
            reply.put("IsYiCunZai", "1");
            return reply;
        }
        Order order = new Order();
        order.OrderId = "ZY" + CourseState.day(State.now()).replace("-", "") + user.UserTableId
                + String.format("%06d", course.orders.size() + 1);
        order.UserTableId = user.UserTableId;
        order.PackageId = pack.PackageId;
        order.Cash = CourseState.text(CourseState.money(pack.Price));
        order.createTime = State.now();
        course.orders.add(order);
        reply.put("OrderId", order.OrderId);
        reply.put("IsYiCunZai", "0");
        return reply;
    }

    /**
     * 订单详情 (req OrderId), read as httpbean.ZYOrderDetails: one row for the order's package with
     * its money (Cash, the coupon in youhuijuan, ShiJiJinEShu left to pay), ShengTime (minutes left
     * to pay an open order), the user's default address (ListAddr) and, once paid, the pay time and
     * way.
     */
    static Object dingDanXiangQing(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        CourseState course = state.course;
        Order order = userOrder(course, user, request.str("OrderId"));
        if (order == null) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "订单不存在");
        }
        Pack pack = course.pack(order.PackageId);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("OrderId", order.OrderId);
        row.put("State", course.orderState(order));
        row.put("CreateDate", CourseState.time(order.createTime));
        row.put("PackageName", pack.FangXiang + pack.PackageName);
        row.put("Cash", order.Cash);
        row.put("OriginalCash", CourseState.text(CourseState.money(pack.OriginalPrice)));
        List<Map<String, Object>> youHuiJuan = new ArrayList<>();
        Coupon coupon = course.couponFor(order);
        if (coupon != null) {
            youHuiJuan.add(couponItem(course, coupon));
        }
        row.put("youhuijuan", youHuiJuan);
        if (order.paid) {
            row.put("ShiJiJinEShu", order.PayCash);
            row.put("PayCash", order.PayCash);
            row.put("FinanceConfirmDate", CourseState.time(order.payTime));
            row.put("PaymentTypeId", order.PaymentType);
            row.put("ShengTime", "");
        } else {
            row.put("ShiJiJinEShu", CourseState.text(course.amountDue(order)));
            row.put("FinanceConfirmDate", "");
            row.put("PaymentTypeId", "");
            long left = order.createTime + CourseState.ORDER_MINUTES * CourseState.MINUTE - State.now();
            row.put("ShengTime", course.isOpen(order) ? String.valueOf(Math.max(1, left / CourseState.MINUTE)) : "");
        }
        List<Map<String, Object>> targets = new ArrayList<>();
        Map<String, Object> target = new LinkedHashMap<>();
        target.put("TargetName", pack.PackageName);
        target.put("Price", order.Cash);
        targets.add(target);
        row.put("TargetList", targets);
        row.put("ListAddr", orderAddress(state, user));
        List<Object> data = new ArrayList<>();
        data.add(row);
        return Reply.ok(data);
    }

    /**
     * 支付宝支付参数 (req OrderId, Jian: the coupon amount shown, "0" for none): binds the user's
     * usable coupon of that amount to the open order (or none) and answers the Alipay order string
     * (Base64) for what is left to pay. The order stays unpaid: the stand-in is never told of a
     * payment.
     */
    static Object zhiFuBaoZhiFuCanShu(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        CourseState course = state.course;
        Order order = userOrder(course, user, request.str("OrderId"));
        Object refused = refusePayment(course, order);
        if (refused != null) {
            return refused;
        }
        BigDecimal jian = request.str("Jian") == null ? BigDecimal.ZERO : CourseState.money(request.str("Jian"));
        order.YouHuiJuanId = 0;
        if (jian.signum() > 0) {
            Coupon chosen = null;
            for (Coupon coupon : course.usableCoupons(order)) {
                if (CourseState.money(coupon.Jian).compareTo(jian) == 0) {
                    chosen = coupon;
                }
            }
            if (chosen == null) {
                return Reply.fail(Reply.CODE_BAD_REQUEST, "优惠券不可用");
            }
            order.YouHuiJuanId = chosen.YouHuiJuanId;
        } else {
            // No coupon: mark the order so that none is proposed for it any more.
            order.YouHuiJuanId = -1;
        }
        order.PaymentType = "支付宝";
        Pack pack = course.pack(order.PackageId);
        String unsigned = "app_id=2021000100000000"
                + "&biz_content={\"out_trade_no\":\"" + order.OrderId + "\",\"total_amount\":\""
                + CourseState.text(course.amountDue(order)) + "\",\"subject\":\"" + pack.PackageName
                + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}"
                + "&charset=utf-8&method=alipay.trade.app.pay&notify_url=" + NOTIFY_URL
                + "&sign_type=RSA2&timestamp=" + CourseState.time(State.now()) + "&version=1.0";
        // The sign here is only a Base64 SHA-256 digest of the unsigned string, made with no key.
        // Under the RSA2 sign_type that the string names, Alipay expects an RSA signature with
        // SHA-256 made with the merchant's private key.
        String orderString = unsigned + "&sign=" + Base64.getEncoder().encodeToString(sha256(unsigned));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("OrderString", Base64.getEncoder().encodeToString(orderString.getBytes(StandardCharsets.UTF_8)));
        return Reply.ok(data);
    }

    /**
     * 微信支付参数 (req OrderId), read as httpbean.ZYWeiXinPayParms (fields at the top level): the
     * order goes to WeChat as out_trade_no WxOrderId, with the coupon shown on the order. The
     * stand-in is never told of a payment.
     */
    static Object weiXinZhiFuCanShu(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        CourseState course = state.course;
        Order order = userOrder(course, user, request.str("OrderId"));
        Object refused = refusePayment(course, order);
        if (refused != null) {
            return refused;
        }
        Coupon coupon = course.couponFor(order);
        if (coupon != null) {
            order.YouHuiJuanId = coupon.YouHuiJuanId;
        }
        order.PaymentType = "微信";
        Map<String, Object> reply = Reply.ok(null);
        reply.put("WxOrderId", order.OrderId);
        reply.put("notify_url", NOTIFY_URL);
        reply.put("AppID", "wx0b1d2e3f4a5b6c7d");
        reply.put("MchID", "1900000109");
        reply.put("ApiKey", hex(sha256("builder-stand-in-" + order.OrderId)).substring(0, 32));
        return reply;
    }

    /**
     * 订单状态 (req OrderId, YouHuiJuanId): State "True" once the order is paid, else "False".
     */
    static Object dingDanZhuangTai(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        Order order = userOrder(state.course, user, request.str("OrderId"));
        if (order == null) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "订单不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("State", order.paid ? "True" : "False");
        return Reply.ok(data);
    }

    /**
     * 我的订单 (req State: "0" unpaid and still open, "1" paid), newest first. Read as
     * httpbean.ZYMyOrder: the rows are in OrderList.
     */
    static Object woDeDingDanList(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        CourseState course = state.course;
        String wanted = request.str("State");
        List<Order> mine = new ArrayList<>();
        for (Order order : course.orders) {
            if (order.UserTableId.equals(user.UserTableId) && course.orderState(order).equals(wanted)) {
                mine.add(order);
            }
        }
        mine.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order order : mine) {
            Pack pack = course.pack(order.PackageId);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("OrderId", order.OrderId);
            row.put("State", course.orderState(order));
            row.put("PackageName", pack.FangXiang + pack.PackageName);
            row.put("Cash", order.paid ? order.PayCash : CourseState.text(course.amountDue(order)));
            row.put("CreateDate", CourseState.time(order.createTime));
            rows.add(row);
        }
        Map<String, Object> reply = Reply.ok(null);
        reply.put("OrderList", rows);
        return reply;
    }

    /**
     * 我的优惠券, read as httpbean.YouHuiQBean: Data = [{WeiShiYong, YiShiYong, YiGuoQi}] (unused and
     * valid, used, expired).
     */
    static Object woDeYouHuiJuan(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        CourseState course = state.course;
        List<Map<String, Object>> unused = new ArrayList<>();
        List<Map<String, Object>> used = new ArrayList<>();
        List<Map<String, Object>> expired = new ArrayList<>();
        for (Coupon coupon : course.coupons) {
            if (!coupon.UserTableId.equals(user.UserTableId)) {
                continue;
            }
            if (coupon.UsedOrderId != null) {
                used.add(couponItem(course, coupon));
            } else if (course.expired(coupon)) {
                expired.add(couponItem(course, coupon));
            } else {
                unused.add(couponItem(course, coupon));
            }
        }
        Map<String, Object> lists = new LinkedHashMap<>();
        lists.put("WeiShiYong", unused);
        lists.put("YiShiYong", used);
        lists.put("YiGuoQi", expired);
        List<Object> data = new ArrayList<>();
        data.add(lists);
        return Reply.ok(data);
    }

    // ---------------------------------------------------------------- helpers

    /** Credentials were sent but name no live session (an anonymous request has none). */
    private static boolean expiredSession(Request request, State state) {
        return !isEmpty(request.str("UserAuthKey")) && state.sessionUser(request) == null;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static List<Live> livesByStart(CourseState course) {
        List<Live> lives = new ArrayList<>(course.lives);
        lives.sort((a, b) -> Long.compare(course.liveStart(a), course.liveStart(b)));
        return lives;
    }

    /** A level's packages on sale now, and those the user owns, in package order. */
    private static List<Pack> listedPackages(CourseState course, int directoryId, User user) {
        List<Pack> packs = new ArrayList<>();
        for (Pack pack : course.packages) {
            boolean onSale = State.now() >= course.saleStart(pack) && State.now() <= course.saleEnd(pack);
            if (pack.DirectoryId == directoryId && (onSale || (user != null && course.owns(user, pack.PackageId)))) {
                packs.add(pack);
            }
        }
        packs.sort((a, b) -> Integer.compare(a.PackageOrder, b.PackageOrder));
        return packs;
    }

    /** The package's live class that is running now, or null. */
    private static Live runningLive(CourseState course, int packageId) {
        for (Live live : course.lives) {
            if (live.PackageId == packageId && State.now() >= course.liveStart(live) && State.now() < course.liveEnd(live)) {
                return live;
            }
        }
        return null;
    }

    /** Ended live classes with replays that the user may see, filtered by the non-zero values. */
    private static List<Live> replayLives(CourseState course, User user, int directoryId, int subjectId, int classTypeId) {
        List<Live> found = new ArrayList<>();
        for (Live live : course.lives) {
            if (State.now() >= course.liveEnd(live) && !live.ReplayLessonIds.isEmpty() && course.maySee(user, live)
                    && (directoryId == 0 || live.DirectoryId == directoryId)
                    && (subjectId == 0 || live.SubjectId == subjectId)
                    && (classTypeId == 0 || live.ClassTypeId == classTypeId)) {
                found.add(live);
            }
        }
        return found;
    }

    /** Trial lessons of a level and subject (0: all), by subject then order. */
    private static List<Lesson> trialLessons(CourseState course, int directoryId, int subjectId) {
        List<Lesson> found = new ArrayList<>();
        for (Subject subject : course.subjects) {
            if ((directoryId != 0 && subject.DirectoryId != directoryId) || (subjectId != 0 && subject.SubjectId != subjectId)) {
                continue;
            }
            List<Lesson> ofSubject = new ArrayList<>();
            for (Lesson lesson : course.lessons) {
                if (lesson.SubjectId == subject.SubjectId && lesson.IsShiTing) {
                    ofSubject.add(lesson);
                }
            }
            ofSubject.sort((a, b) -> Integer.compare(a.LessonOrder, b.LessonOrder));
            found.addAll(ofSubject);
        }
        return found;
    }

    private static boolean holds(Pack pack, int subjectId, int classTypeId) {
        for (Part part : pack.Content) {
            if (part.SubjectId == subjectId && part.ClassTypeIds.contains(classTypeId)) {
                return true;
            }
        }
        return false;
    }

    /** Percent of the package's lessons the user has a play record of. */
    private static int progress(CourseState course, User user, Pack pack) {
        int total = 0;
        int played = 0;
        for (Part part : pack.Content) {
            for (int classTypeId : part.ClassTypeIds) {
                for (Lesson lesson : course.lessonsOf(part.SubjectId, classTypeId)) {
                    total++;
                    for (PlayRecord record : course.playRecords) {
                        if (record.LessonId == lesson.LessonId && record.UserTableId.equals(user.UserTableId)) {
                            played++;
                            break;
                        }
                    }
                }
            }
        }
        return total == 0 ? 0 : Math.round(played * 100f / total);
    }

    /** A live class as the app's APIKeChengAllListBean reads it, with the room's join values. */
    private static Map<String, Object> liveItem(CourseState course, Live live, User user) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("ZhiBoTableId", live.ZhiBoTableId);
        item.put("LiveClaaName", live.LiveClaaName);
        item.put("SubjectName", course.subject(live.SubjectId).SubjectName);
        item.put("ZhiBoLaoShi", live.ZhiBoLaoShi);
        item.put("LaoShiImgURL", live.LaoShiImgURL);
        item.put("StartTime", CourseState.time(course.liveStart(live)));
        item.put("EndTime", CourseState.time(course.liveEnd(live)));
        item.put("IsYuYue", course.reserved(user, live) ? 1 : 0);
        item.put("YuYuanCount", course.reservationCount(live));
        item.put("IsGongKaiKe", live.PackageId == 0 ? "1" : "0");
        item.put("PackageId", live.PackageId);
        item.put("Domain", live.Domain);
        item.put("Num", live.Num);
        item.put("Code", live.Code);
        item.put("ServiceType", live.ServiceType);
        if (user != null) {
            item.put("UserName", isEmpty(user.NickName) ? user.Mobile : user.NickName);
        }
        return item;
    }

    /** A lesson with its play addresses (relative to the media host). */
    private static Map<String, Object> lessonItem(Lesson lesson) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("LessonId", lesson.LessonId);
        item.put("LessonName", lesson.LessonName);
        item.put("TsTopUrl", lesson.tsTopUrl());
        item.put("MidPath", lesson.tsTopUrl() + "/mid.m3u8");
        item.put("HighPath", lesson.tsTopUrl() + "/high.m3u8");
        return item;
    }

    /** Subject -> (class type -> count) as ZYRecordingBean's Data. */
    private static List<Map<String, Object>> treeItems(CourseState course, Map<Integer, Map<Integer, Integer>> tree) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map.Entry<Integer, Map<Integer, Integer>> subject : tree.entrySet()) {
            List<Map<String, Object>> classTypes = new ArrayList<>();
            for (Map.Entry<Integer, Integer> classType : subject.getValue().entrySet()) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("ClassTypeId", classType.getKey());
                item.put("ClassTypeName", course.classTypeName(classType.getKey()));
                item.put("ClassCount", String.valueOf(classType.getValue()));
                classTypes.add(item);
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("SubjectID", subject.getKey());
            item.put("SubjectName", course.subject(subject.getKey()).SubjectName);
            item.put("MyKeChengList1", classTypes);
            data.add(item);
        }
        return data;
    }

    private static Map<String, Object> freeClassData(List<Map<String, Object>> courses, List<Map<String, Object>> trialSubjects) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("API_KeChengAllList", courses);
        data.put("API_ShiTingKeList", trialSubjects);
        return data;
    }

    private static void putTeachers(Map<String, Object> item, Pack pack) {
        String[] names = {"One", "Two", "Three"};
        for (int i = 0; i < names.length && i < pack.Teachers.size(); i++) {
            item.put("PackageTeacher" + names[i], pack.Teachers.get(i).Name);
            item.put("TeacherImage" + names[i], pack.Teachers.get(i).Image);
        }
    }

    private static String teacherNames(Pack pack) {
        StringBuilder names = new StringBuilder();
        for (CourseState.Teacher teacher : pack.Teachers) {
            names.append(names.length() == 0 ? "" : "、").append(teacher.Name);
        }
        return names.toString();
    }

    private static Map<String, Object> couponItem(CourseState course, Coupon coupon) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("YouHuiJuanId", coupon.YouHuiJuanId);
        item.put("Jian", coupon.Jian);
        item.put("ManKeYong", coupon.ManKeYong);
        item.put("YouXiaoQi", CourseState.day(course.validUntil(coupon)));
        return item;
    }

    /**
     * The delivery address an order goes to, as ZYOrderDetails' ListAddr: the user's default
     * address (else the first one) from the account area's addresses; empty when there is none.
     */
    private static List<Map<String, Object>> orderAddress(State state, User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        AccountState.Address chosen = null;
        for (AccountState.Address address : state.account.addresses(user)) {
            if (chosen == null || (address.IsDefault && !chosen.IsDefault)) {
                chosen = address;
            }
        }
        if (chosen != null) {
            AccountState.Province province = state.account.province(chosen.ProvinceId);
            String cityName = "";
            if (province != null) {
                for (AccountState.City city : province.ProveList) {
                    if (city.TableId.equals(chosen.CityId)) {
                        cityName = city.CityName;
                    }
                }
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("UserGroupId", user.UserGroupId);
            item.put("TableId", chosen.TableId);
            item.put("XingMing", chosen.XingMing);
            item.put("Mobile", chosen.Mobile);
            item.put("Province", province != null ? province.ProvinceName : "");
            item.put("ProvinceId", chosen.ProvinceId);
            item.put("City", cityName);
            item.put("CityId", chosen.CityId);
            item.put("Address", chosen.Address);
            item.put("IsDefault", chosen.IsDefault ? "True" : "False");
            list.add(item);
        }
        return list;
    }

    /** The user's own order, or null. */
    private static Order userOrder(CourseState course, User user, String orderId) {
        Order order = orderId == null ? null : course.order(orderId);
        return order != null && order.UserTableId.equals(user.UserTableId) ? order : null;
    }

    /** Why an order can't be paid now, or null when it can. */
    private static Object refusePayment(CourseState course, Order order) {
        if (order == null) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "订单不存在");
        }
        if (order.paid) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "订单已支付");
        }
        if (!course.isOpen(order)) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "订单已关闭");
        }
        return null;
    }

    private static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }
}
