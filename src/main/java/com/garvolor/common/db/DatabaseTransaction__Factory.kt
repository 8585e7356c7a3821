/*
 * A Toothpick factory that builds a new DatabaseTransaction on every createInstance call, taking
 * the RoomDatabase from the scope it is given. Every annotation flag is false, so instances are
 * neither scoped nor singletons.
 */
package com.garvolor.common.db

import androidx.room.RoomDatabase
import toothpick.Factory
import toothpick.Scope

class DatabaseTransaction__Factory: Factory<DatabaseTransaction> {
	override fun hasScopeAnnotation(): Boolean = false
	override fun hasSingletonAnnotation(): Boolean = false
	override fun hasProvidesSingletonAnnotation(): Boolean = false
	override fun hasProvidesReleasableAnnotation(): Boolean = false
	override fun hasReleasableAnnotation(): Boolean = false

	override fun createInstance(scope: Scope): DatabaseTransaction {
		val database = getTargetScope(scope).getInstance(RoomDatabase::class.java) as RoomDatabase
		return DatabaseTransaction(database = database)
	}

	override fun getTargetScope(scope: Scope): Scope = scope
}
