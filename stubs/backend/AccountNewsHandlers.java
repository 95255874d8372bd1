// Part of the backend stand-in (the real API server can't be had): news (资讯) methods.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * News (资讯): the paged list of a column, an article's state, the signed-in user's favourites
 * and reading history: JianZaoApi.ZiXunApi.*. Article pages and covers are files the stand-in
 * serves (stubs/data/files/news/).
 */
final class AccountNewsHandlers {

    /** What a favourite names: "3" = an article. */
    static final String COLLECT_NEWS = "3";

    private AccountNewsHandlers() {
    }

    static void register(Map<String, Handler> handlers) {
        handlers.put("JianZaoApi.ZiXunApi.ZiXunList", AccountNewsHandlers::newsList);
        handlers.put("JianZaoApi.ZiXunApi.ZiXunDetails", AccountNewsHandlers::newsDetails);
        handlers.put("JianZaoApi.ZiXunApi.ShouCangZiXun", AccountNewsHandlers::toggleFavourite);
        handlers.put("JianZaoApi.ZiXunApi.ZiXunShouCangList", AccountNewsHandlers::favouriteList);
        handlers.put("JianZaoApi.ZiXunApi.ZiXunLiuLanList", AccountNewsHandlers::historyList);
    }

    /**
     * One page (PageIndex from 1, PageSize) of a column's (LanMuId) articles, newest first.
     * Read as httpbean.FoundBean: Data = {HaveNextPage 1/0, Date: [...]}.
     */
    static Object newsList(Request request, State state) {
        String lanMuId = AccountHandlers.text(request.str("LanMuId"));
        int pageIndex = request.integer("PageIndex", 1);
        int pageSize = request.integer("PageSize", 10);
        if (pageIndex < 1 || pageSize < 1) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "页码不正确");
        }
        List<AccountState.News> column = new ArrayList<>();
        for (AccountState.News news : state.account.news) {
            if (news.LanMuId.equals(lanMuId)) {
                column.add(news);
            }
        }
        column.sort((a, b) -> b.CreateTime.compareTo(a.CreateTime));
        int from = Math.min((pageIndex - 1) * pageSize, column.size());
        int to = Math.min(from + pageSize, column.size());
        List<Map<String, Object>> page = new ArrayList<>();
        for (AccountState.News news : column.subList(from, to)) {
            page.add(item(news));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("HaveNextPage", to < column.size() ? 1 : 0);
        data.put("Date", page);
        return AccountHandlers.ok("", data);
    }

    /**
     * An article's state (RelationId): its TableType and, for a signed-in reader, IsShouCang;
     * reading it counts a view and puts it at the top of the reader's history.
     */
    static Object newsDetails(Request request, State state) {
        AccountState.News news = state.account.news(AccountHandlers.text(request.str("RelationId")));
        if (news == null) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "资讯不存在");
        }
        User user = state.sessionUser(request);
        news.ViewCount++;
        if (user != null) {
            List<AccountState.NewsRecord> history = state.account.history;
            history.removeIf(record -> record.UserTableId.equals(user.UserTableId) && record.NewsId.equals(news.TableId));
            history.add(record(state, user, news));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("TableId", news.TableId);
        data.put("TableType", news.TableType);
        data.put("BiaoTi", news.BiaoTi);
        data.put("ViewCount", news.ViewCount);
        data.put("IsShouCang", user != null && state.account.favourite(user, news.TableId) != null ? 1 : 0);
        return AccountHandlers.ok("", data);
    }

    /**
     * 收藏 / 取消收藏 an article (Type "3", RelationId): flips the user's favourite. Message and
     * errMsg say which way; Data.IsShouCang is the new state.
     */
    static Object toggleFavourite(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        if (!COLLECT_NEWS.equals(request.str("Type"))) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "收藏类型错误");
        }
        AccountState.News news = state.account.news(AccountHandlers.text(request.str("RelationId")));
        if (news == null) {
            return Reply.fail(Reply.CODE_BAD_REQUEST, "资讯不存在");
        }
        AccountState.NewsRecord favourite = state.account.favourite(user, news.TableId);
        String message;
        if (favourite != null) {
            state.account.favourites.remove(favourite);
            message = "已取消收藏";
        } else {
            state.account.favourites.add(record(state, user, news));
            message = "收藏成功";
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("IsShouCang", favourite == null ? 1 : 0);
        Map<String, Object> reply = AccountHandlers.ok(message, data);
        reply.put("Message", message);
        return reply;
    }

    /** The user's favourite articles, last favoured first. Read as httpbean.ZYConsultation. */
    static Object favouriteList(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        return AccountHandlers.ok("", records(state, user, state.account.favourites, false));
    }

    /**
     * The user's reading history, last read first, each with its RecordTableId (what a delete
     * names). Read as httpbean.ZYConsultationHistroy.
     */
    static Object historyList(Request request, State state) {
        User user = state.sessionUser(request);
        if (user == null) {
            return Reply.loginExpired();
        }
        return AccountHandlers.ok("", records(state, user, state.account.history, true));
    }

    private static List<Map<String, Object>> records(State state, User user, List<AccountState.NewsRecord> all, boolean withRecordId) {
        List<AccountState.NewsRecord> mine = new ArrayList<>();
        for (AccountState.NewsRecord record : all) {
            if (record.UserTableId.equals(user.UserTableId) && state.account.news(record.NewsId) != null) {
                mine.add(record);
            }
        }
        mine.sort((a, b) -> !a.Time.equals(b.Time) ? b.Time.compareTo(a.Time)
                : Long.compare(Long.parseLong(b.RecordTableId), Long.parseLong(a.RecordTableId)));
        List<Map<String, Object>> data = new ArrayList<>();
        for (AccountState.NewsRecord record : mine) {
            Map<String, Object> item = new LinkedHashMap<>();
            if (withRecordId) {
                item.put("RecordTableId", record.RecordTableId);
            }
            item.putAll(item(state.account.news(record.NewsId)));
            data.add(item);
        }
        return data;
    }

    private static AccountState.NewsRecord record(State state, User user, AccountState.News news) {
        AccountState.NewsRecord record = new AccountState.NewsRecord();
        record.RecordTableId = state.account.newId();
        record.UserTableId = user.UserTableId;
        record.NewsId = news.TableId;
        record.Time = AccountState.now();
        return record;
    }

    /** An article as the list beans read it; the page, share link and cover are full addresses. */
    private static Map<String, Object> item(AccountState.News news) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("TableId", news.TableId);
        item.put("FengMianTu", AccountHandlers.site(news.FengMianTu));
        item.put("BiaoTi", news.BiaoTi);
        item.put("CreateTime", news.CreateTime);
        item.put("ViewCount", news.ViewCount);
        item.put("XiangQingLianJie", AccountHandlers.site(news.Page));
        item.put("ZhuanZaiLianJie", AccountHandlers.site(news.Page) + "?share=1");
        return item;
    }
}
