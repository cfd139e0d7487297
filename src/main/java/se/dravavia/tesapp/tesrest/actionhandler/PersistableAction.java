/*
 * Base for actions whose request can be saved and restored: writeToData stores mRequest as JSON
 * with the class name and department, and readFromData rebuilds mRequest as the subclass's second
 * type argument.
 */
package se.dravavia.tesapp.tesrest.actionhandler;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import se.dravavia.tesapp.tesrest.tes.TesServiceHandler;

public abstract class PersistableAction<Response, Request> extends BaseAction<Response>{

    protected Request mRequest;
    private Gson gson;

    public PersistableAction() {
        gson = TesServiceHandler.getPersistableGson();
    }

    /**
     * Works only when the concrete class extends PersistableAction directly with concrete type
     * arguments; otherwise the cast fails or the type read is wrong.
     */
    private Type getDataType(){
        Type genericSuperclass = getClass().getGenericSuperclass();
        ParameterizedType parameterizedType = (ParameterizedType) genericSuperclass;
        return parameterizedType.getActualTypeArguments()[1];
    }

    @Override
    public int getMaxRetries() {
        // Two retries, so after three failed attempts the error is passed on.
        return 2; // Retries for persistable data
    }

    public void setId(String id) {
        mId = id;
    }

    public void readFromData(ActionData actionData) {
        mRequest = gson.fromJson(actionData.getData(), getDataType());
        mDepartmentGuid =  actionData.getDepartmentGuid();
    }

    public void writeToData(ActionData actionData) {
        actionData.setData(gson.toJson(mRequest));
        actionData.setClassName(this.getClass().getName());
        actionData.setDepartmentGuid(mDepartmentGuid);
    }

}
