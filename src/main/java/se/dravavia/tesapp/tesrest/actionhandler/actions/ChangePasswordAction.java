package se.dravavia.tesapp.tesrest.actionhandler.actions;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import se.dravavia.tesapp.tesrest.actionhandler.PersistableAction;
import se.dravavia.tesapp.tesrest.model.actiondata.login.ChangePasswordSentData;
import se.dravavia.tesapp.tesrest.tes.TesService;

/**
 * Sends a request to change the password
 */

public class ChangePasswordAction extends PersistableAction<ResponseBody, ChangePasswordSentData> {

    /**
     * Sets the data to make the data transferable
     * @param changePasswordSentData the password change data
     */
    public void setChangePasswordSentData(ChangePasswordSentData changePasswordSentData){
        mRequest = changePasswordSentData;
    }

    @Override
    public Observable<ResponseBody> createObservable(String token, TesService tesService) {
        // Unlike the other actions, no department guid is sent; only the token and the request.
        return tesService.changePassword(token, mRequest);
    }
}
