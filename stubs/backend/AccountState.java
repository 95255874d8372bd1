// Part of the backend stand-in (the real API server can't be had): the account area's data.
package backend;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the account area keeps beside the users (State.users): news with the users' favourites
 * and reading history, messages and who has read them, delivery addresses, provinces and cities,
 * study planners, the app's versions and site config, feedback, the SMS codes the stand-in's SMS
 * gateway sent, and the head images users uploaded. Seeded from stubs/data/account-*.json; held
 * by State.account.
 */
class AccountState {

    /** Record times and creation times: "2026-11-28 21:00:00", in the server's zone. */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(State.SERVER_ZONE);
    /** An SMS code stays good this long after it is sent. */
    static final long SMS_CODE_TTL_MILLIS = 10 * 60 * 1000;

    final List<App> apps = State.read("account-apps.json", App.class);
    final List<News> news = State.read("account-news.json", News.class);
    final List<NewsRecord> favourites = State.read("account-news-favourites.json", NewsRecord.class);
    final List<NewsRecord> history = State.read("account-news-history.json", NewsRecord.class);
    final List<Message> messages = State.read("account-messages.json", Message.class);
    final List<MessageRead> messageReads = State.read("account-message-reads.json", MessageRead.class);
    final List<Address> addresses = State.read("account-addresses.json", Address.class);
    final List<Province> provinces = State.read("account-cities.json", Province.class);
    final List<Planner> planners = State.read("account-planners.json", Planner.class);
    final List<Feedback> feedback = new ArrayList<>();
    /** The last code the SMS gateway sent, by phone number. */
    final Map<String, SmsCode> smsCodes = new HashMap<>();
    /** Files users uploaded (head images), by the path they are served under. */
    final Map<String, byte[]> files = new HashMap<>();

    private final SecureRandom random = new SecureRandom();
    private int nextId = 100000;

    /** A new row id, unique within this state. */
    String newId() {
        return String.valueOf(nextId++);
    }

    /** A four-digit SMS code (the change-of-phone screen's PhoneCode takes four digits). */
    String newSmsCode() {
        return String.format("%04d", random.nextInt(10000));
    }

    /** A new session key: 32 hex digits. */
    String newAuthKey() {
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            key.append(String.format("%02x", random.nextInt(256)));
        }
        return key.toString();
    }

    static String now() {
        return TIME.format(Instant.ofEpochMilli(State.now()));
    }

    App app(String appId) {
        for (App app : apps) {
            if (app.AppId.equals(appId)) {
                return app;
            }
        }
        return null;
    }

    News news(String newsId) {
        for (News item : news) {
            if (item.TableId.equals(newsId)) {
                return item;
            }
        }
        return null;
    }

    NewsRecord favourite(User user, String newsId) {
        for (NewsRecord record : favourites) {
            if (record.UserTableId.equals(user.UserTableId) && record.NewsId.equals(newsId)) {
                return record;
            }
        }
        return null;
    }

    /**
     * Deletes the user's reading-history records named (RecordTableId, comma-separated, as the
     * history screen sends them); other users' records are left alone. Returns how many went.
     */
    int deleteNewsHistory(User user, String recordIds) {
        int deleted = 0;
        for (String id : recordIds.split(",")) {
            for (int i = history.size() - 1; i >= 0; i--) {
                NewsRecord record = history.get(i);
                if (record.RecordTableId.equals(id.trim()) && record.UserTableId.equals(user.UserTableId)) {
                    history.remove(i);
                    deleted++;
                }
            }
        }
        return deleted;
    }

    /** A message the user may see: one for everyone or one sent to the user. */
    boolean visible(Message message, User user) {
        return message.UserTableId == null || message.UserTableId.isEmpty()
                || (user != null && message.UserTableId.equals(user.UserTableId));
    }

    boolean isRead(Message message, User user) {
        for (MessageRead read : messageReads) {
            if (read.MessageId.equals(message.TableId) && read.UserTableId.equals(user.UserTableId)) {
                return true;
            }
        }
        return false;
    }

    Message message(String tableId) {
        for (Message message : messages) {
            if (message.TableId.equals(tableId)) {
                return message;
            }
        }
        return null;
    }

    Address address(User user, String tableId) {
        for (Address address : addresses) {
            if (address.TableId.equals(tableId) && address.UserTableId.equals(user.UserTableId)) {
                return address;
            }
        }
        return null;
    }

    List<Address> addresses(User user) {
        List<Address> mine = new ArrayList<>();
        for (Address address : addresses) {
            if (address.UserTableId.equals(user.UserTableId)) {
                mine.add(address);
            }
        }
        return mine;
    }

    Province province(String provinceId) {
        for (Province province : provinces) {
            if (province.TableId.equals(provinceId)) {
                return province;
            }
        }
        return null;
    }

    /** The user's planner, or the site's planner for no user or a user without one. */
    Planner planner(User user) {
        Planner site = null;
        for (Planner planner : planners) {
            if (user != null && planner.PlannerId.equals(user.PlannerId)) {
                return planner;
            }
            if (planner.IsDefault && site == null) {
                site = planner;
            }
        }
        return site;
    }

    /** The last code sent to the phone (test hook), or null. */
    String smsCodeSentTo(String phone) {
        SmsCode code = smsCodes.get(phone);
        return code == null ? null : code.Code;
    }

    /** An app package: its newest version, its privacy-policy page and its site config. */
    static class App {
        String AppId;
        String AppCode;
        String AppVersion;
        String UpdateAppUrl;
        String UpdateMiaoShu;
        String AppStore;
        String AgreeUrl;
        String SiteBoFangPCDN;
        String SiteDownPCDN;
        String CloseDown;
    }

    /** An article (资讯) in a column (LanMuId); Page is its page among the served files. */
    static class News {
        String TableId;
        String LanMuId;
        String TableType;
        String BiaoTi;
        String CreateTime;
        int ViewCount;
        String FengMianTu;
        String Page;
    }

    /** A user's favourite or reading-history entry for an article. */
    static class NewsRecord {
        String RecordTableId;
        String UserTableId;
        String NewsId;
        String Time;
    }

    /** A message of type 1 通知, 2 文章 or 3 活动, for everyone (UserTableId "") or one user. */
    static class Message {
        String TableId;
        int XiaoXiTypeId;
        String UserTableId;
        String Title;
        String Content;
        String Time;
    }

    static class MessageRead {
        String UserTableId;
        String MessageId;
    }

    static class Address {
        String TableId;
        String UserTableId;
        String XingMing;
        String Mobile;
        String ProvinceId;
        String CityId;
        String Address;
        boolean IsDefault;
    }

    static class Province {
        String TableId;
        String ProvinceName;
        List<City> ProveList;
    }

    static class City {
        String TableId;
        String CityName;
    }

    static class Planner {
        String PlannerId;
        /** The site's planner, shown to visitors and users without one. */
        boolean IsDefault;
        String NickName;
        String UserName;
        String Mobile;
        String StaffYouXiang;
        String WeiXinId;
        String TouXiangImgUrl;
        String ImgUrl;
        String IsBanZhuRen;
        String IsLogo;
    }

    static class Feedback {
        String TableId;
        String UserTableId;
        String Content;
        String Contact;
        String Time;
    }

    /** A code the SMS gateway sent: to which phone, for what (Type), when, and for which user. */
    static class SmsCode {
        String Mobile;
        String Type;
        String Code;
        long SentAt;
        String UserTableId;
    }
}
