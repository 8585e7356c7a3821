/*
 * Builds UserInfoDataCommand for Toothpick by taking IUserInfoRepository from the scope it is
 * given. The factory targets that same scope and reports no singleton, scope or releasable
 * annotations.
 */
package com.garvolor.colorbynumber.domain.command

import com.garvolor.colorbynumber.domain.repository.IUserInfoRepository
import toothpick.Factory
import toothpick.Scope

class UserInfoDataCommand__Factory : Factory<UserInfoDataCommand> {

  override fun createInstance(scope: Scope): UserInfoDataCommand {
    val target = getTargetScope(scope)
    return UserInfoDataCommand(
        target.getInstance(IUserInfoRepository::class.java) as IUserInfoRepository
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    // The scope is returned unchanged, so the repository is looked up in the caller's scope
    // itself.
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
