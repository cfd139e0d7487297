/*
 * Connects RxJava callbacks and action persistence to a SessionManager. The kind chosen at
 * construction decides how accept treats each value, and getPersister builds a
 * RealmActionPersister from the host's realm factory for an action name.
 */
package app.wiring;

import io.reactivex.functions.Consumer;
import se.dravavia.tesapp.data.actionpersistence.RealmActionPersister;
import se.dravavia.tesapp.tesrest.model.generaldata.RegisterDepartmentDto;
import se.dravavia.tesapp.tesrest.persistence.ActionPersister;
import se.dravavia.tesapp.tesrest.persistence.PersisterFactory;

public final class ActionConsumer implements Consumer, PersisterFactory {
  public final int kind;
  public final SessionManager host;

  public ActionConsumer(final SessionManager host, final int kind) {
    this.kind = kind;
    this.host = host;
  }

  // kind 0 stores department settings, any other kind reports an error
  @Override
  public void accept(Object value) {
    switch(this.kind) {
      case 0:
        // A kind-0 consumer that receives anything other than a RegisterDepartmentDto throws
        // ClassCastException here. Other kinds need a Throwable.
        final RegisterDepartmentDto registerDepartmentDto = (RegisterDepartmentDto) value;
        host.getSessionPrefs().saveDepartmentBeepSettings(registerDepartmentDto);
        break;
      default:
        final Throwable throwable = (Throwable) value;
        host.handleSessionError(throwable);
    }
  }

  @Override
  public ActionPersister getPersister(String actionName) {
    // A new persister is created on each call, and nothing is cached per action name.
    return new RealmActionPersister(host.realmFactory, actionName);
  }
}
