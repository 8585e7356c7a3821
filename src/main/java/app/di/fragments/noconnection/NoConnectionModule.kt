/*
 * Empty class; ArgsProvider uses an instance only as the receiver of run.
 */
package app.di.fragments.noconnection

class NoConnectionModule {

}
