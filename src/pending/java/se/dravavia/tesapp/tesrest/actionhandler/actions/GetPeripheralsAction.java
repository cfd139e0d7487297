package se.dravavia.tesapp.tesrest.actionhandler.actions;

import operations.o_2;

import java.util.List;

import se.dravavia.tesapp.tesrest.actionhandler.BaseAction;
import se.dravavia.tesapp.tesrest.model.generaldata.PeripheralDto;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class GetPeripheralsAction extends BaseAction<List<PeripheralDto>> {

    @Override
    public o_2<List<PeripheralDto>> createObservable(String token, TesService tesService) {
        // Only the token is sent, so the peripheral list is not limited to getDepartmentGuid.
        return tesService.getPeripherals(token);
    }
}
