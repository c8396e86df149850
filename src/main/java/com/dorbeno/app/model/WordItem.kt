/*
 * Defines a Realm-stored record with one image string and a run of headVoc text fields, each its
 * own non-null String column. Nothing here reads or writes them; callers set the fields and Realm
 * stores them.
 */
package com.dorbeno.app.model

import io.realm.RealmObject
import io.realm.annotations.Required

/**
 * Kept open because Realm builds a managed subclass of each model; adding, renaming or removing a
 * property changes the stored schema, so existing databases need a migration.
 */
open class WordItem : RealmObject() {
    @Required
    var vocHeaderImage: String = ""
    @Required
    var headVocEn: String = ""
    @Required
    var headVocAf: String = ""
    @Required
    var headVocAr: String = ""
    @Required
    var headVocHy: String = ""
    @Required
    var headVocAz: String = ""
    @Required
    var headVocBe: String = ""
    @Required
    var headVocBg: String = ""
    @Required
    var headVocYua: String = ""
    @Required
    var headVocZh: String = ""
    @Required
    var headVocHr: String = ""
    @Required
    var headVocCs: String = ""
    @Required
    var headVocDa: String = ""
    @Required
    var headVocNl: String = ""
    @Required
    var headVocEt: String = ""
    @Required
    var headVocFil: String = ""
    @Required
    var headVocFi: String = ""
    @Required
    var headVocFr: String = ""
    @Required
    var headVocDe: String = ""
    @Required
    var headVocKa: String = ""
    @Required
    var headVocEl: String = ""
    @Required
    var headVocHe: String = ""
    @Required
    var headVocHi: String = ""
    @Required
    var headVocHu: String = ""
    @Required
    var headVocIs: String = ""
    @Required
    var headVocId: String = ""
    @Required
    var headVocIt: String = ""
    @Required
    var headVocJa: String = ""
    @Required
    var headVocKk: String = ""
    @Required
    var headVocKm: String = ""
    @Required
    var headVocKo: String = ""
    @Required
    var headVocLv: String = ""
    @Required
    var headVocLt: String = ""
    @Required
    var headVocMs: String = ""
    @Required
    var headVocNb: String = ""
    @Required
    var headVocFa: String = ""
    @Required
    var headVocPl: String = ""
    @Required
    var headVocPt: String = ""
    @Required
    var headVocRo: String = ""
    @Required
    var headVocRu: String = ""
    @Required
    var headVocSr: String = ""
    @Required
    var headVocSk: String = ""
    @Required
    var headVocSl: String = ""
    @Required
    var headVocEs: String = ""
    @Required
    var headVocSv: String = ""
    @Required
    var headVocTh: String = ""
    @Required
    var headVocTr: String = ""
    @Required
    var headVocUk: String = ""
    /**
     * Like the fields above, this starts empty, so a record never given this value reads back as
     * an empty string, not null.
     */
    @Required
    var headVocVi: String = ""
}
