package visit;

/*
 * The Realm side of ReasonCallback (kinds 1, 2 and the default: visit time changed, peripheral
 * update, message read): the program creates ReasonCallback only as kind 0, the reason dialog's
 * listener, and never hands it to doWithRealm. Kept aside here and not compiled.
 */
    public final void withRealm(Realm realm) {
        // flag is passed unchanged to the chosen DataManager call.
        switch(this.kind) {
            case 1:
                DataManager.setTimeChanged((Visit)this.owner, this.flag, realm);
                return;
            case 2:
                DataManager.updatePeripheral((Peripheral)this.owner, this.flag, realm);
                return;
            default:
                DataManager._lambda$saveMessageRead$122((Message)this.owner, this.flag, realm);
        }
    }
