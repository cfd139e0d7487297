package se.dravavia.tesapp.tesrest.actionhandler.actions;

import operations.o_2;

import java.util.List;

import se.dravavia.tesapp.tesrest.model.generaldata.ColleagueDto;
import se.dravavia.tesapp.tesrest.tes.TesService;

public class GetColleaguesAction extends Dm80Action<List<ColleagueDto>> {
    @Override
    public o_2<List<ColleagueDto>> createObservable(String token, TesService tesService) {
        // Department-scoped colleague list. GetAllColleaguesAction makes the same call with null
        // for the guid.
        return tesService.getColleagues(token, getDepartmentGuid());
    }
}
