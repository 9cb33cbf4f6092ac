/*
 * Keeps one Room database per process behind a double-checked lock; Room's generated subclass
 * implements the DAO getters, and getDatabase is only another name for getInstance.
 */
package com.pritefen.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.storage.NavbarHistoryDao
import app.storage.ReadLaterDao
import app.storage.RegionDao
import app.storage.ScreenInfoDao
import app.storage.TagPushCategoryDao
import app.storage.VotedPollDao

/**
 * The app's Room database (schema in AppDatabase_Impl): regions, read later, nav bar history,
 * voted polls, screen views per day and tag push categories. One instance per process.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun getRegionDao(): RegionDao

    abstract fun getReadLaterDao(): ReadLaterDao

    abstract fun getNavbarNotificationDao(): NavbarHistoryDao

    abstract fun getVotedPollDao(): VotedPollDao

    abstract fun getScreenInfoDao(): ScreenInfoDao

    abstract fun getTagPushCategoryDao(): TagPushCategoryDao

    companion object {
        /**
         * Volatile so that a thread reading instance outside the lock sees the finished object.
         */
        @Volatile
        private var instance: AppDatabase? = null

        /**
         * On first creation the legacy key-value storage is copied in (DataBasePrePopulation).
         */
        @JvmStatic
        fun getInstance(context: Context): AppDatabase = instance ?: synchronized(this) {
            // Checked again inside the lock, so two threads that both saw null build the database
            // only once; the application context keeps the singleton from holding an activity.
            instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "app_database")
                .addCallback(DataBasePrePopulation(context.applicationContext))
                .build()
                .also { instance = it }
        }

        @JvmStatic
        fun getDatabase(context: Context): AppDatabase = getInstance(context)
    }
}
