package se.dravavia.tesapp.tesrest.actionhandler.actions;

import operations.o_2;

import se.dravavia.tesapp.tesrest.actionhandler.BaseAction;
import se.dravavia.tesapp.tesrest.model.generaldata.ListItemsDto;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class GetVisitNamesAction extends BaseAction<ListItemsDto> {
    @Override
    public o_2<ListItemsDto> createObservable(String token, TesService tesService) {
        return tesService.getVisitNames(token, getDepartmentGuid());
    }
}
