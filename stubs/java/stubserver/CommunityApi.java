// The stand-in server replacement of the app's backend: the community (topics, their comments and
// likes per user).
package stubserver;

import java.util.ArrayList;
import java.util.List;

import stubserver.Db.CommentRec;
import stubserver.Db.TopicRec;
import stubserver.Db.UserRec;
import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

class CommunityApi {

    private final Db db;

    private CommunityApi(StubServer s) {
        this.db = s.db;
    }

    static void register(StubServer s) {
        CommunityApi a = new CommunityApi(s);
        s.get("v1/topics", a::topics);
        s.post("v1/topics", a::post);
        s.get("v1/topics/{topicId}", a::detail);
        s.post("v1/topics/{topicId}", a::update);
        s.post("v1/topics/{topicId}/delete", a::delete);
        s.get("v1/topics/{topicId}/comments", a::comments);
        s.post("v1/topics/{topicId}/comments", a::comment);
        s.post("v1/topics/{topicId}/up", r -> a.up(r, true));
        s.post("v1/topics/{topicId}/cancelUp", r -> a.up(r, false));
    }

    /** A topic as the user sees it: with its author, counts and whether the user liked it. */
    private Object topic(TopicRec t, int uid) {
        UserRec u = db.user(t.uid);
        int comments = 0;
        for (CommentRec c : db.comments) if (c.topicId == t.id) comments++;
        return StubServer.pojo("Topic", t,
                "nickname", u == null ? "" : u.nickname, "avatar", u == null ? "" : u.avatar,
                "commentNum", comments, "upNum", t.ups.size(), "up", t.ups.contains(uid) ? 1 : 0);
    }

    private TopicRec need(Req r) {
        TopicRec t = db.topic(r.path("topicId"));
        if (t == null) throw new ApiError(404, 7001, "帖子不存在");
        return t;
    }

    private TopicRec mine(Req r) {
        TopicRec t = need(r);
        int uid = r.i("uid");
        r.auth(uid);
        if (t.uid != uid) throw new ApiError(403, 7002, "只能修改自己的帖子");
        return t;
    }

    private Object topics(Req r) {
        List<TopicRec> all = new ArrayList<>(db.topics);
        all.sort((a, b) -> Long.compare(b.created, a.created) != 0 ? Long.compare(b.created, a.created) : b.id - a.id);
        List<Object> out = new ArrayList<>();
        for (TopicRec t : r.page(all)) out.add(topic(t, r.i("uid")));
        return out;
    }

    private void fill(TopicRec t, Req r) {
        t.content = r.need("content", "请输入内容");
        t.imgs = r.str("imgs") == null ? "" : r.str("imgs");
    }

    private Object post(Req r) {
        int uid = r.i("uid");
        r.auth(uid);
        db.needUser(uid);
        TopicRec t = new TopicRec();
        t.id = db.nextId();
        t.uid = uid;
        fill(t, r);
        t.created = System.currentTimeMillis();
        db.topics.add(t);
        return topic(t, uid);
    }

    private Object detail(Req r) {
        return topic(need(r), r.i("uid"));
    }

    private Object update(Req r) {
        TopicRec t = mine(r);
        fill(t, r);
        return topic(t, t.uid);
    }

    private Object delete(Req r) {
        TopicRec t = mine(r);
        db.topics.remove(t);
        db.comments.removeIf(c -> c.topicId == t.id);
        return null;
    }

    private Object comments(Req r) {
        TopicRec t = need(r);
        List<CommentRec> all = new ArrayList<>();
        for (int i = db.comments.size() - 1; i >= 0; i--) if (db.comments.get(i).topicId == t.id) all.add(db.comments.get(i));
        all.sort((a, b) -> Long.compare(b.created, a.created));
        List<Object> out = new ArrayList<>();
        for (CommentRec c : r.page(all)) out.add(comment(c));
        return out;
    }

    private Object comment(CommentRec c) {
        UserRec u = db.user(c.uid);
        return StubServer.pojo("Comment", c, "nickname", u == null ? "" : u.nickname,
                "avatar", u == null ? "" : u.avatar);
    }

    private Object comment(Req r) {
        TopicRec t = need(r);
        int uid = r.i("uid");
        r.auth(uid);
        CommentRec c = new CommentRec();
        c.id = db.nextId();
        c.topicId = t.id;
        c.uid = uid;
        c.content = r.need("content", "评论内容不能为空");
        c.created = System.currentTimeMillis();
        db.comments.add(c);
        return comment(c);
    }

    private Object up(Req r, boolean up) {
        TopicRec t = need(r);
        int uid = r.i("uid");
        r.auth(uid);
        if (up) t.ups.add(uid);
        else t.ups.remove(uid);
        return null;
    }
}
