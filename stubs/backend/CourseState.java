// Part of the backend stand-in (the real API server can't be had): the course shop's data.
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Courses, live classes, lessons, orders and coupons, seeded from the course-*.json files. Seed
 * times are given relative to the moment this state is made (minutes or days from now), so a live
 * class seeded as running is running whenever the backend starts. Orders stay unpaid until
 * {@link Backend#payOrder(String)}, a test's own call, pays them.
 */
class CourseState {

    /** The app's form of course and live times (UiUtils.getTimeStatus reads it). */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    /** An unpaid order is closed this long after it was made. */
    static final long ORDER_MINUTES = 30;
    static final long MINUTE = 60_000L;
    static final long DAY_MILLIS = 24 * 60 * MINUTE;

    /** When the seed was read: relative seed times count from here. */
    final long seeded = State.now();

    final List<Subject> subjects = State.read("course-subjects.json", Subject.class);
    final List<ClassType> classTypes = State.read("course-class-types.json", ClassType.class);
    final List<Pack> packages = State.read("course-packages.json", Pack.class);
    final List<Lesson> lessons = State.read("course-lessons.json", Lesson.class);
    final List<Live> lives = State.read("course-lives.json", Live.class);
    final List<Coupon> coupons = State.read("course-coupons.json", Coupon.class);
    final List<Order> orders = State.read("course-orders.json", Order.class);
    final List<Reservation> reservations = State.read("course-reservations.json", Reservation.class);

    /** Free packages the user signed up to by sharing them. */
    final List<Enrolment> enrolments = new ArrayList<>();
    final List<PlayRecord> playRecords = new ArrayList<>();
    final List<StudyTime> studyTimes = new ArrayList<>();
    final List<TrialView> trialViews = new ArrayList<>();
    /** Package id -> times shared. */
    final Map<Integer, Integer> shares = new HashMap<>();

    CourseState() {
        for (Order order : orders) {
            order.createTime = seeded - order.CreatedDaysAgo * DAY_MILLIS;
            if (order.PaidDaysAgo != null) {
                order.paid = true;
                order.payTime = seeded - order.PaidDaysAgo * DAY_MILLIS;
            }
        }
    }

    // ---------------------------------------------------------------- lookups

    Subject subject(int subjectId) {
        for (Subject subject : subjects) {
            if (subject.SubjectId == subjectId) {
                return subject;
            }
        }
        return null;
    }

    String classTypeName(int classTypeId) {
        for (ClassType classType : classTypes) {
            if (classType.ClassTypeId == classTypeId) {
                return classType.ClassTypeName;
            }
        }
        return "";
    }

    Pack pack(int packageId) {
        for (Pack pack : packages) {
            if (pack.PackageId == packageId) {
                return pack;
            }
        }
        return null;
    }

    Lesson lesson(int lessonId) {
        for (Lesson lesson : lessons) {
            if (lesson.LessonId == lessonId) {
                return lesson;
            }
        }
        return null;
    }

    Live live(String zhiBoTableId) {
        for (Live live : lives) {
            if (live.ZhiBoTableId.equals(zhiBoTableId)) {
                return live;
            }
        }
        return null;
    }

    Order order(String orderId) {
        for (Order order : orders) {
            if (order.OrderId.equals(orderId)) {
                return order;
            }
        }
        return null;
    }

    Coupon coupon(int couponId) {
        for (Coupon coupon : coupons) {
            if (coupon.YouHuiJuanId == couponId) {
                return coupon;
            }
        }
        return null;
    }

    /** Bought (a paid order) or, for a free package, signed up to. */
    boolean owns(User user, int packageId) {
        for (Order order : orders) {
            if (order.paid && order.PackageId == packageId && order.UserTableId.equals(user.UserTableId)) {
                return true;
            }
        }
        for (Enrolment enrolment : enrolments) {
            if (enrolment.PackageId == packageId && enrolment.UserTableId.equals(user.UserTableId)) {
                return true;
            }
        }
        return false;
    }

    /** The user's packages of a level (every level for 0), in package order. */
    List<Pack> ownedPackages(User user, int directoryId) {
        List<Pack> owned = new ArrayList<>();
        for (Pack pack : packages) {
            if ((directoryId == 0 || pack.DirectoryId == directoryId) && owns(user, pack.PackageId)) {
                owned.add(pack);
            }
        }
        return owned;
    }

    /** Everyone who has the package: the seeded count of other buyers plus this server's users. */
    int buyers(Pack pack) {
        List<String> users = new ArrayList<>();
        for (Order order : orders) {
            if (order.paid && order.PackageId == pack.PackageId && !users.contains(order.UserTableId)) {
                users.add(order.UserTableId);
            }
        }
        for (Enrolment enrolment : enrolments) {
            if (enrolment.PackageId == pack.PackageId && !users.contains(enrolment.UserTableId)) {
                users.add(enrolment.UserTableId);
            }
        }
        return pack.BuyCount + users.size();
    }

    /** A public live class (公开课) is for everyone; a package's, for those who have the package. */
    boolean maySee(User user, Live live) {
        return live.PackageId == 0 || (user != null && owns(user, live.PackageId));
    }

    boolean reserved(User user, Live live) {
        if (user == null) {
            return false;
        }
        for (Reservation reservation : reservations) {
            if (reservation.ZhiBoTableId.equals(live.ZhiBoTableId) && reservation.UserTableId.equals(user.UserTableId)) {
                return true;
            }
        }
        return false;
    }

    int reservationCount(Live live) {
        int count = live.YuYueCount;
        for (Reservation reservation : reservations) {
            if (reservation.ZhiBoTableId.equals(live.ZhiBoTableId)) {
                count++;
            }
        }
        return count;
    }

    /** The lessons of one subject and class type, in their order. */
    List<Lesson> lessonsOf(int subjectId, int classTypeId) {
        List<Lesson> found = new ArrayList<>();
        for (Lesson lesson : lessons) {
            if (lesson.SubjectId == subjectId && lesson.ClassTypeId == classTypeId) {
                found.add(lesson);
            }
        }
        found.sort((a, b) -> Integer.compare(a.LessonOrder, b.LessonOrder));
        return found;
    }

    /** The user's unpaid order for a package that is still open, or null. */
    Order openOrder(User user, int packageId) {
        for (Order order : orders) {
            if (order.PackageId == packageId && order.UserTableId.equals(user.UserTableId) && isOpen(order)) {
                return order;
            }
        }
        return null;
    }

    boolean isOpen(Order order) {
        return !order.paid && State.now() < order.createTime + ORDER_MINUTES * MINUTE;
    }

    /** "0" 待付款, "1" 已完成, "2" 已关闭 (not paid in time). */
    String orderState(Order order) {
        return order.paid ? "1" : isOpen(order) ? "0" : "2";
    }

    /**
     * The coupon that goes with an order: the one bound to it, else (while it is open) the user's
     * best unused, unexpired coupon that the order's amount reaches and no other open order holds.
     */
    Coupon couponFor(Order order) {
        if (order.YouHuiJuanId != 0) {
            return coupon(order.YouHuiJuanId);
        }
        if (!isOpen(order)) {
            return null;
        }
        Coupon best = null;
        for (Coupon coupon : usableCoupons(order)) {
            if (best == null || money(coupon.Jian).compareTo(money(best.Jian)) > 0) {
                best = coupon;
            }
        }
        return best;
    }

    /** The user's coupons the order may use. */
    List<Coupon> usableCoupons(Order order) {
        List<Coupon> usable = new ArrayList<>();
        for (Coupon coupon : coupons) {
            if (coupon.UserTableId.equals(order.UserTableId) && coupon.UsedOrderId == null && !expired(coupon)
                    && money(coupon.ManKeYong).compareTo(money(order.Cash)) <= 0 && !heldElsewhere(coupon, order)) {
                usable.add(coupon);
            }
        }
        return usable;
    }

    private boolean heldElsewhere(Coupon coupon, Order order) {
        for (Order other : orders) {
            if (other != order && other.YouHuiJuanId == coupon.YouHuiJuanId && isOpen(other)) {
                return true;
            }
        }
        return false;
    }

    boolean expired(Coupon coupon) {
        return State.now() > validUntil(coupon);
    }

    /** The end of the coupon's last valid day. */
    long validUntil(Coupon coupon) {
        return seeded + coupon.ExpiresInDays * DAY_MILLIS;
    }

    /** What is left to pay: the order's amount less its coupon, never below 0. */
    BigDecimal amountDue(Order order) {
        Coupon coupon = couponFor(order);
        BigDecimal due = money(order.Cash);
        if (coupon != null) {
            due = due.subtract(money(coupon.Jian));
        }
        return due.max(BigDecimal.ZERO);
    }

    /**
     * Pays an open order (the test hook behind Backend.payOrder): it is marked paid now, by the
     * way last asked for (支付宝 when none was), and the coupon that goes with it is used up.
     */
    boolean pay(String orderId) {
        Order order = order(orderId);
        if (order == null || !isOpen(order)) {
            return false;
        }
        Coupon coupon = couponFor(order);
        if (coupon != null) {
            order.YouHuiJuanId = coupon.YouHuiJuanId;
            coupon.UsedOrderId = order.OrderId;
        }
        order.PayCash = text(amountDue(order));
        order.paid = true;
        order.payTime = State.now();
        if (order.PaymentType == null) {
            order.PaymentType = "支付宝";
        }
        return true;
    }

    // ---------------------------------------------------------------- times and money

    long liveStart(Live live) {
        return seeded + live.StartInMinutes * MINUTE;
    }

    long liveEnd(Live live) {
        return liveStart(live) + live.Minutes * MINUTE;
    }

    long saleStart(Pack pack) {
        return seeded + pack.SaleStartDays * DAY_MILLIS;
    }

    long saleEnd(Pack pack) {
        return seeded + pack.SaleEndDays * DAY_MILLIS;
    }

    static String time(long millis) {
        return TIME.format(Instant.ofEpochMilli(millis).atZone(State.SERVER_ZONE));
    }

    static String day(long millis) {
        return DAY.format(Instant.ofEpochMilli(millis).atZone(State.SERVER_ZONE));
    }

    static BigDecimal money(String amount) {
        try {
            return new BigDecimal(amount.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    /** 1230 -> "1230.00" */
    static String text(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // ---------------------------------------------------------------- records (seed and runtime)

    /** 科目; the ids are those of the question bank's home pages. */
    static class Subject {
        int SubjectId;
        int DirectoryId;
        String SubjectName;
    }

    /** 班型: 基础精讲, 真题解析, 考前冲刺, 直播精讲 ... */
    static class ClassType {
        int ClassTypeId;
        String ClassTypeName;
    }

    /** A course package (套餐) of one level; Content lists its subjects and their class types. */
    static class Pack {
        int PackageId;
        int DirectoryId;
        int PackageOrder;
        String FangXiang;
        String PackageName;
        String PackageTypeName;
        String SubjectName;
        /** "0" for a free package. */
        String Price;
        String OriginalPrice;
        int SaleStartDays;
        int SaleEndDays;
        int CourseHour;
        /** Buyers outside this server's users. */
        int BuyCount;
        String Description;
        String ZengZhiZiLiao;
        String ImageUrl;
        List<Teacher> Teachers;
        List<Part> Content;

        boolean free() {
            return money(Price).signum() == 0;
        }
    }

    static class Teacher {
        String Name;
        String Image;
    }

    static class Part {
        int SubjectId;
        List<Integer> ClassTypeIds;
    }

    /**
     * A video lesson: a recorded lesson of a subject and class type, or the replay of a live class.
     * Its media are under files/video/{LessonId}/ (low.m3u8, mid.m3u8, high.m3u8, a key, segments).
     */
    static class Lesson {
        int LessonId;
        int SubjectId;
        int ClassTypeId;
        int LessonOrder;
        String LessonName;
        String ShiChang;
        /** Free to watch as a trial (试听). */
        boolean IsShiTing;
        /** Practice papers that go with it. */
        List<Paper> Papers;

        String tsTopUrl() {
            return "video/" + LessonId;
        }
    }

    static class Paper {
        int PaperId;
        String PaperName;
        int EExamId;
    }

    /** A live class; PackageId 0 is a public one (公开课). */
    static class Live {
        String ZhiBoTableId;
        int DirectoryId;
        int SubjectId;
        int ClassTypeId;
        int PackageId;
        String LiveClaaName;
        String ZhiBoLaoShi;
        String LaoShiImgURL;
        String Domain;
        String Num;
        String Code;
        String ServiceType;
        int StartInMinutes;
        int Minutes;
        /** Reservations made outside this server. */
        int YuYueCount;
        List<Integer> ReplayLessonIds;
    }

    static class Coupon {
        int YouHuiJuanId;
        String UserTableId;
        /** The amount taken off. */
        String Jian;
        /** The order amount from which it may be used. */
        String ManKeYong;
        int ExpiresInDays;
        /** The paid order that used it, or null. */
        String UsedOrderId;
    }

    static class Order {
        String OrderId;
        String UserTableId;
        int PackageId;
        /** The package's price when the order was made. */
        String Cash;
        int CreatedDaysAgo;
        Integer PaidDaysAgo;
        /** The coupon bound to it, 0 for none. */
        int YouHuiJuanId;
        /** 支付宝 / 微信: the way last asked for, or paid by. */
        String PaymentType;
        String PayCash;
        transient long createTime;
        transient long payTime;
        transient boolean paid;
    }

    static class Reservation {
        String UserTableId;
        String ZhiBoTableId;
        int Type;
    }

    static class Enrolment {
        String UserTableId;
        int PackageId;
    }

    /** Where a user is in a lesson (ms). */
    static class PlayRecord {
        String UserTableId;
        int LessonId;
        int Position;
        int Duration;
        long time;
    }

    /** Time a user watched: "ZhiBo" in a live room, "DianBo" of videos. */
    static class StudyTime {
        String UserTableId;
        String Kind;
        String StartTime;
        int Seconds;
    }

    static class TrialView {
        String UserTableId;
        int LessonId;
        long time;
    }
}
