// Stand-in for the app's HTTP API server, not served: account endpoints (SMS codes, logins, register, passwords, bindings, profile, sign-in).
package apiserver;

import apiserver.State.User;

/**
 * Field names are those of Api. Several Api fields carry other values than their names say
 * (see the comments); the app's callers decide what is in them.
 */
final class AccountApi {
    /** C.verify ids: the kinds that need a check before a code is sent. */
    static final int VERIFY_REGISTER = 2;
    static final int VERIFY_FIND_PASSWORD = 3;

    private AccountApi() {
    }

    static void install(ApiServer server) {
        State st = server.state;
        server.on("user/verify", r -> sendCode(st, r.need("mobile"), r.num("type", 0)));
        server.on("user/verifyCode", r -> sendCode(st, r.need("mobile"), 0));
        // code = the password.
        server.on("user/telLogin", r -> {
            User u = st.userByMobile(r.need("mobile"));
            if (u == null || u.password == null || !u.password.equals(r.str("code"))) {
                throw Res.fail("账号或密码错误");
            }
            return login(st, u);
        });
        server.on("user/register", r -> {
            String mobile = r.need("mobile");
            String password = r.need("password");
            if (st.userByMobile(mobile) != null) {
                throw Res.fail("该手机号已注册");
            }
            st.useCode(mobile, r.str("verCode"));
            User u = st.newUser("用户");
            u.mobile = mobile;
            u.password = password;
            return login(st, u);
        });
        server.on("user/verifyLogin", r -> codeLogin(st, null, r.need("mobile"), r.str("code")));
        server.on("user/verifyLoginHMS", r -> codeLogin(st, r.userOrNull("token"), r.need("mobile"), r.str("code")));
        // One slot is filled: platform = QQ credential, token = Weibo credential, code = WeChat credential.
        server.on("user/thirdLogin", r -> {
            String qq = r.str("platform");
            String weibo = r.str("token");
            String wechat = r.str("code");
            if (qq == null && weibo == null && wechat == null) {
                throw Res.fail("登录失败");
            }
            for (User u : st.users) {
                if (qq != null && qq.equals(u.qq) || weibo != null && weibo.equals(u.weibo) || wechat != null && wechat.equals(u.wechat)) {
                    return login(st, u);
                }
            }
            User u = st.newUser("用户");
            u.qq = qq;
            u.weibo = weibo;
            u.wechat = wechat;
            return login(st, u);
        });
        // The anonymous account of the device in header uuid.
        server.on("user/initUserInfo", r -> {
            String uuid = r.header("uuid");
            for (User u : st.users) {
                if (uuid != null && uuid.equals(u.uuid)) {
                    return login(st, u);
                }
            }
            User u = st.newUser("游客");
            u.uuid = uuid;
            return login(st, u);
        });
        server.on("user/loginOut", r -> {
            String token = r.str("token");
            if (token != null) {
                st.tokens.remove(token);
            }
            return Res.ok(null, "已退出登录");
        });
        // verCode = the new password, newPass = the SMS code.
        server.on("user/findPassword", r -> {
            String mobile = r.need("mobile");
            String password = r.need("verCode");
            User u = st.userByMobile(mobile);
            if (u == null) {
                throw Res.fail("该手机号未注册");
            }
            st.useCode(mobile, r.str("newPass"));
            u.password = password;
            return Res.ok(null, "密码已重置");
        });
        // password = the token, verCode = the new password.
        server.on("user/setFirstPassword", r -> {
            User u = r.user("password");
            u.password = r.need("verCode");
            return Res.ok(null, "密码设置成功");
        });
        // old_pass = the token, new_first = the SMS code sent to the user's phone, new_again = the new password.
        server.on("user/changePwd", r -> {
            User u = r.user("old_pass");
            String password = r.need("new_again");
            if (u.mobile == null) {
                throw Res.fail("请先绑定手机号");
            }
            st.useCode(u.mobile, r.str("new_first"));
            u.password = password;
            return Res.ok(null, "密码修改成功");
        });
        // phone = the token, password = the phone, verCode = the password, invite_code = the SMS code.
        server.on("user/bindingPhone", r -> {
            User u = r.user("phone");
            String mobile = r.need("password");
            User other = st.userByMobile(mobile);
            if (other != null && other != u) {
                throw Res.fail("该手机号已被绑定");
            }
            st.useCode(mobile, r.str("invite_code"));
            u.mobile = mobile;
            String password = r.str("verCode");
            if (password != null && !password.isEmpty()) {
                u.password = password;
            }
            return Res.ok(mobile, "绑定成功");
        });
        // type = the token, token = the platform name, code = the platform's credential.
        server.on("user/bindingLogin", r -> {
            User u = r.user("type");
            String credential = r.need("code");
            String platform = r.need("token");
            for (User other : st.users) {
                if (other != u && (credential.equals(other.qq) || credential.equals(other.wechat) || credential.equals(other.weibo))) {
                    throw Res.fail("该账号已绑定其他用户");
                }
            }
            setBinding(u, platform, credential);
            return Res.ok(null, "绑定成功");
        });
        // platform = the token, password = the platform name.
        server.on("user/unbundling", r -> {
            setBinding(r.user("platform"), r.need("password"), null);
            return Res.ok(null, "解绑成功");
        });
        // loginPassword = the token.
        server.on("user/accountSafe", r -> {
            User u = r.user("loginPassword");
            return Res.map("qq", flag(u.qq), "wechat", flag(u.wechat), "weibo", flag(u.weibo),
                    "mobile", flag(u.mobile), "password", flag(u.password));
        });
        // No token: sex = the user id, signature = the nickname, nickname = the sex; null slots stay unchanged.
        server.on("user/modifyInfo", r -> {
            User u = r.userById("sex");
            String nickname = r.str("signature");
            if (nickname != null) {
                if (nickname.trim().isEmpty() || nickname.length() > 9) {
                    throw Res.fail("昵称为1-9个字");
                }
                u.nickname = nickname.trim();
            }
            if (r.str("nickname") != null) {
                u.sex = r.num("nickname", u.sex);
            }
            u.type = 0;
            return Res.ok(userView(u, null), "修改成功");
        });
        // No token: signature = the user id, extra = the signature text.
        server.on("user/editSign", r -> {
            User u = r.userById("signature");
            String sign = r.str("extra") == null ? "" : r.str("extra");
            if (sign.length() > 22) {
                throw Res.fail("签名最多22个字");
            }
            u.sign = sign;
            return Res.ok(sign, "修改成功");
        });
        server.on("user/modifyAvatar", r -> {
            User u = r.user();
            State.Upload file = r.file("thumb");
            if (file == null) {
                throw Res.fail("请选择图片");
            }
            u.thumb = st.store(file);
            return u.thumb;
        });
        // No token: image = the user id, extra = the picture URL.
        server.on("user/personalBackground", r -> {
            r.userById("image").cover = r.need("extra");
            return Res.ok(null, "修改成功");
        });
        server.on("user/selfCenter", r -> {
            User u = r.userOrNull("token");
            return u == null ? Res.map() : selfCenter(st, u);
        });
        server.on("user/signInfo", r -> Res.map("days", signDays(r.user()), "scoreList", st.signScores));
        server.on("user/sign", r -> {
            User u = r.user();
            if (State.today().equals(u.signDate)) {
                return Res.err(203, "今日已签到");
            }
            int days = signDays(u) % st.signScores.size();
            int coins = st.signScores.get(days);
            u.xcoin += coins;
            u.signDays = days + 1;
            u.signDate = State.today();
            return Res.ok(null, "签到成功，获得" + coins + "币");
        });
        server.on("user/deviceToken", r -> {
            User u = r.userOrNull("token");
            if (u != null) {
                u.deviceToken = r.str("deviceToken");
            }
            return null;
        });
    }

    /** The UserEntity of the account (with the token when given). */
    static Object userView(User u, String token) {
        return Res.map("id", u.id, "idnumber", u.idnumber, "nickname", u.nickname, "sex", u.sex, "thumb", u.thumb,
                "userface", u.thumb, "mobile", u.mobile, "sign", u.sign, "vipeTime", u.isVip() ? u.vipUntil : null,
                "type", u.type, "ispassword", u.password == null ? 1 : 0, "xcoin", u.xcoin, "token", token);
    }

    static Res login(State st, User u) {
        return Res.ok(userView(u, st.login(u)), "登录成功");
    }

    private static Res sendCode(State st, String mobile, int kind) {
        User u = st.userByMobile(mobile);
        if (kind == VERIFY_REGISTER && u != null) {
            return Res.err(402, "该手机号已注册，可直接登录");
        }
        if (kind == VERIFY_FIND_PASSWORD && u == null) {
            throw Res.fail("该手机号未注册");
        }
        st.sendCode(mobile);
        return Res.ok(null, "验证码已发送");
    }

    /** Logs in the phone's account; a new phone is given to the current account if it has none, else to a new account. */
    private static Res codeLogin(State st, User current, String mobile, String code) {
        st.useCode(mobile, code);
        User u = st.userByMobile(mobile);
        if (u == null) {
            u = current != null && current.mobile == null ? current : st.newUser("用户");
            u.mobile = mobile;
        }
        return login(st, u);
    }

    private static void setBinding(User u, String platform, String credential) {
        if ("qq".equalsIgnoreCase(platform)) {
            u.qq = credential;
        } else if ("wechat".equalsIgnoreCase(platform) || "weixin".equalsIgnoreCase(platform)) {
            u.wechat = credential;
        } else if ("weibo".equalsIgnoreCase(platform) || "sina".equalsIgnoreCase(platform)) {
            u.weibo = credential;
        } else {
            throw Res.fail("不支持的平台");
        }
    }

    private static int flag(String value) {
        return value == null || value.isEmpty() ? 0 : 1;
    }

    /** Consecutive days signed, counting only a run that reaches today or yesterday. */
    private static int signDays(User u) {
        String yesterday = State.day(System.currentTimeMillis() - 86400000L);
        return State.today().equals(u.signDate) || yesterday.equals(u.signDate) ? u.signDays : 0;
    }

    private static Object selfCenter(State st, User u) {
        int praise = 0;
        int articles = 0;
        for (State.Post p : st.posts) {
            if (p.userId == u.id) {
                praise += p.likes;
                articles++;
            }
        }
        int works = 0;
        for (State.Comic c : st.comics) {
            if (c.authorId == u.id) {
                works++;
            }
        }
        return Res.map("id", u.id, "idnumber", u.idnumber, "nickname", u.nickname, "userface", u.thumb,
                "isAuthor", u.author || works > 0 ? 1 : 0, "vipeTime", u.isVip() ? u.vipUntil : null, "fansNum", UserApi.fans(st, u).size(),
                "praiseNum", praise, "xcoin", u.xcoin, "integral", u.integral, "works", works, "articleNum", articles,
                "sign", u.sign, "haveMsg", MessageApi.unread(st, u));
    }
}
