// Stand-in server: the Nautilus BaaS endpoints used at start-up — identify, app settings
// (check_app_version), server time, push, in-app messaging, maintenance files, user info
// (attributes, enquete) and geo (municipalities). Errors use the common body
// {date, error_msg, error_code, pid} with the NautilusErrorCode numbers (905 = unknown pid).
package com.seldedex.ma2.stubserver

import okhttp3.mockwebserver.MockResponse

object Baas {
    fun ok(pid: String?, vararg more: Pair<String, Any?>): LinkedHashMap<String, Any?> = linkedMapOf("date" to Dates.iso(), "pid" to pid, *more)

    /** Runs a BaaS handler, turning BaasError into the error body. */
    fun run(call: Call, push: Boolean = false, body: () -> Any?): MockResponse = try {
        Reply.json(body())
    } catch (e: BaasError) {
        val err = linkedMapOf<String, Any?>("date" to Dates.iso(), "error_msg" to e.message, "error_code" to e.code, "pid" to call.pid)
        if (push) { err["stat"] = "NG"; err["device_id"] = call.s("a_device_id") }
        Reply.json(err, e.http)
    }

    fun required(call: Call, vararg names: String) {
        names.forEach { if (call.json.get(it) == null || call.json.get(it).isJsonNull) throw BaasError(101, "missing $it") }
    }

    fun identify(st: StandInState, c: Call): MockResponse = run(c) {
        required(c, "n_shop_account_app_id", "a_app_version")
        synchronized(st) {
            when (c.op) {
                "get_pid" -> {
                    val manage = c.s("a_manage_code")
                    val known = c.pid?.let { st.users[it] }
                        ?: manage?.let { m -> st.users.values.firstOrNull { it.manageCode == m } }
                    val user = known ?: User("P" + sha1("pid:${st.seq.incrementAndGet()}:${System.nanoTime()}").take(20), null).also { st.users[it.pid] = it }
                    if (user.cid == null) user.cid = c.s("a_cid") ?: ("C" + sha1("cid:${user.pid}").take(20))
                    if (manage != null) user.manageCode = manage
                    ok(user.pid, "cid" to user.cid)
                }
                "register_login" -> { required(c, "a_manage_code"); st.user(c.pid).apply { manageCode = c.s("a_manage_code"); loggedIn = true }; ok(c.pid) }
                "register_logout" -> { st.user(c.pid).loggedIn = false; ok(c.pid) }
                "set_member_attribute" -> { st.user(c.pid).manageCode = c.s("a_manage_code"); ok(c.pid) }
                "get_contact_cd" -> { st.user(c.pid); ok(c.pid, "contact_code" to sha1("contact:${c.pid}").take(10).uppercase()) }
                "set_app_attribute" -> {
                    val u = st.user(c.pid)
                    listOf("a_contact_code", "n_flg_login", "a_lat", "a_lon", "n_os_type").forEach { k -> c.json.get(k)?.takeUnless { it.isJsonNull }?.let { u.appAttributes[k] = it.asString } }
                    c.json.getAsJsonObject("arzh_opt")?.entrySet()?.forEach { (k, v) -> if (!v.isJsonNull) u.appAttributes[k] = v.asString }
                    ok(c.pid)
                }
                else -> throw BaasError(903, "unknown api ${c.op}", 404)
            }
        }
    }

    fun appSetting(st: StandInState, c: Call): MockResponse = run(c) {
        if (c.request.getHeader("a_api_key").isNullOrEmpty() && c.request.getHeader("X-DearOne-Secret").isNullOrEmpty()) throw BaasError(906, "api key missing")
        required(c, "a_app_version")
        val v = c.s("a_app_version")!!
        c.pid?.let { st.user(it) } // a pid the server does not know answers 905
        ok(c.pid, "app_version" to v, "newest_app_version" to st.newestAppVersion,
            "flg_recommend_update" to (compareVersions(v, st.newestAppVersion) < 0),
            "flg_forced_update" to (compareVersions(v, st.forcedBelow) < 0))
    }

    fun compareVersions(a: String, b: String): Int {
        val x = a.split('.').map { it.filter(Char::isDigit).toIntOrNull() ?: 0 }; val y = b.split('.').map { it.filter(Char::isDigit).toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) { val d = x.getOrElse(i) { 0 } - y.getOrElse(i) { 0 }; if (d != 0) return d }
        return 0
    }

    fun timeCheck(): MockResponse = Reply.json(mapOf("date" to Dates.fmt("uuuuMMddHHmmss")))

    fun maintenance(st: StandInState, c: Call): MockResponse {
        val id = c.url.pathSegments.dropLast(1).lastOrNull()
        val msg = (if (id == null) st.maintenance else st.appMaintenance[id]) ?: return Reply.notFound(c)
        return Reply.json(mapOf("from" to Dates.iso(Dates.now().minusHours(1)), "to" to Dates.iso(Dates.now().plusHours(2)),
            "title" to "メンテナンス中", "message" to msg))
    }

    fun push(st: StandInState, c: Call): MockResponse = run(c, push = true) {
        synchronized(st) {
            val u = st.user(c.pid)
            fun device(): String = c.s("a_device_id")?.takeIf { it in st.devices }
                ?: st.devices.entries.firstOrNull { it.value.first == u.pid }?.key
                ?: ("D" + st.seq.incrementAndGet()).also { st.devices[it] = u.pid to null }
            when (c.op) {
                "register_device" -> { required(c, "a_send_target_key"); val d = device(); st.devices[d] = u.pid to c.s("a_push_send_key"); mapOf("date" to Dates.iso(), "pid" to u.pid, "device_id" to d) }
                "register_token" -> { required(c, "a_push_send_key"); val d = device(); st.devices[d] = u.pid to c.s("a_push_send_key"); mapOf("date" to Dates.iso(), "pid" to u.pid, "device_id" to d) }
                "register_push_target_key" -> mapOf("date" to Dates.iso(), "pid" to u.pid, "device_id" to device())
                "get_push_history" -> {
                    val since = Dates.parse(c.s("a_last_check_date"))
                    val list = st.pushes.filter { (c.i("n_flg_external_push_only") != 1 || it.external) && (since == null || Dates.parse(it.sendDate)!!.isAfter(since)) }
                        .sortedByDescending { it.sendDate }.drop(c.i("n_offset") ?: 0).take(c.i("n_limit") ?: 100)
                    mapOf("date" to Dates.iso(), "pid" to u.pid, "device_id" to device(), "push_history_list" to list.map {
                        mapOf("push_id" to it.id, "message" to it.message, "send_date" to it.sendDate, "push_id_type" to 1,
                            "push_title" to it.title, "flg_external_push" to it.external, "trans" to it.url)
                    })
                }
                "open_push_message" -> {
                    val id = c.i("n_push_id")
                    if (id != null && st.pushes.none { it.id == id }) throw BaasError(100, "unknown push")
                    id?.let { u.openedPushes += it }; mapOf("date" to Dates.iso(), "pid" to u.pid, "device_id" to device())
                }
                else -> throw BaasError(903, "unknown api ${c.op}", 404)
            }
        }
    }

    fun messaging(st: StandInState, c: Call): MockResponse = run(c) {
        val u = st.user(c.pid)
        when (c.op) {
            "get_app_msg" -> ok(u.pid, "app_msg_list" to st.appMsgs.map {
                mapOf("app_msg_id" to it.id, "view_type" to it.viewType, "message" to it.message, "trans_param" to it.transParam, "condition_list" to listOf(
                    mapOf("condition_group" to listOf(mapOf("event_id" to it.trigger, "event_count" to 1)))),
                    "repeat" to false, "view_trigger_id" to it.trigger, "sort_no" to it.id, "release_date" to "2024-01-01T00:00:00+09:00",
                    "interval" to mapOf("type" to 0, "count" to 0))
            })
            "register_app_msg_log" -> {
                val logs = c.arr("app_msg_logs")
                logs.forEach { l -> if (st.appMsgs.none { it.id == l.get("app_msg_id").asInt }) throw BaasError(100, "unknown app_msg_id") }
                synchronized(u) { logs.forEach { u.appMsgLogs += it.toString() } }; ok(u.pid)
            }
            else -> throw BaasError(903, "unknown api ${c.op}", 404)
        }
    }

    fun userInfo(st: StandInState, c: Call): MockResponse = run(c) {
        val u = st.user(c.pid)
        when (c.op) {
            "get_member_attribute" -> ok(u.pid, "gender" to u.gender, "birthday" to u.birthday, "pref_id" to u.prefId, "manage_code" to u.manageCode,
                "opt" to u.appAttributes.filterKeys { it.startsWith("opt") })
            "set_member_attribute" -> { // only the attributes sent change; a null removes one
                if (c.json.has("n_gender")) u.gender = c.i("n_gender")
                if (c.json.has("a_birthday")) u.birthday = c.s("a_birthday")
                if (c.json.has("n_pref_id")) u.prefId = c.i("n_pref_id")
                ok(u.pid)
            }
            "get_enquete_data" -> ok(u.pid, "items" to listOf(mapOf("enquete_manage_id" to 1, "title" to "会員アンケート", "alias" to "member",
                "publish_start_datetime" to "2024-01-01T00:00:00+09:00", "sort_no" to 1, "enquete" to listOf(
                    mapOf("enquete_id" to 1, "enquete_title" to "性別", "flg_require" to true, "flg_updatable" to true, "enquete_type" to 1, "sort_no" to 1,
                        "select_option" to listOf(mapOf("select_option_id" to 1, "select_option_name" to "男性"), mapOf("select_option_id" to 2, "select_option_name" to "女性")),
                        "answer_ids" to (u.enqueteAnswers[1] as? List<*>)),
                    mapOf("enquete_id" to 2, "enquete_title" to "ご意見", "flg_require" to false, "flg_updatable" to true, "enquete_type" to 3, "sort_no" to 2,
                        "answer_text" to (u.enqueteAnswers[2] as? String))))))
            "set_enquete_answer" -> {
                c.arr("enquete_answer_list").forEach { a ->
                    val id = a.get("enquete_id").asInt
                    if (id !in 1..2) throw BaasError(100, "unknown enquete_id $id")
                    u.enqueteAnswers[id] = if (id == 1) (a.get("select_option_ids")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asInt }
                        ?: listOfNotNull(a.get("select_option_id")?.takeUnless { it.isJsonNull }?.asInt)).also { l -> u.gender = l.firstOrNull() }
                    else a.get("answer_text")?.takeUnless { it.isJsonNull }?.asString ?: ""
                }
                ok(u.pid)
            }
            else -> throw BaasError(903, "unknown api ${c.op}", 404)
        }
    }

    fun geo(st: StandInState, c: Call): MockResponse = run(c) {
        val pref = c.i("n_pref_id")
        ok(c.pid, "items" to st.municipalities.filterKeys { pref == null || it == pref }.values.flatten()
            .map { mapOf("municipality_id" to it.first, "municipality_name" to it.second) })
    }
}
