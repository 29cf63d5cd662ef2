package n_planning_tool_dtos;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import lombok.Value;

public interface AccountDTOs {

    /**
     * A factory's id. In JSON it is the bare id, as in "factoryId": "F-01".
     */
    @Value
    class FactoryId {

        @JsonValue
        String id;

        @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
        public FactoryId(String id) {
            this.id = id;
        }
    }
}
