// Stand-in for the in-house plugin SDK (com.garvolor.vbplugin), which is outside code from the
// app's maker and not in the tree: only the members the app calls, plain and local.
package com.garvolor.vbplugin.domain.core.apis

/** Remote config (fetched from the content host: CoreRemoteConfigApi). */
interface ICoreRemoteConfigApi
