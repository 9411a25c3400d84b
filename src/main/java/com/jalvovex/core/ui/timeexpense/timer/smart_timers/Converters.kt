package com.jalvovex.core.ui.timeexpense.timer.smart_timers

/**
 * Type converters named by CoreRoomDatabase. Every column the checked-in DAO _Impl classes bind or
 * read is a String, Long/Int/Boolean or Double, which Room stores natively, and each _Impl's
 * getRequiredConverters() is empty; the list and model fields of the entities are relations or
 * not stored. So no converter pair is needed here.
 */
class Converters
