package belnevan.dtos;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Value;

public interface CommonRepresentations {

    /**
     * The colour a report date cell's text is shown in.
     */
    enum TextColor {
        BLACK,
        GREEN,
        RED
    }

    /**
     * One column header of a report: the key of the row field it heads (such as "buyer" or
     * "product_type") and the name shown for it. In JSON these are "key" and "display_name".
     */
    @Builder
    @Value
    @AllArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonDeserialize(builder = ColumnHeaderInfoDTO.ColumnHeaderInfoDTOBuilder.class)
    class ColumnHeaderInfoDTO {

        String key;

        String displayName;

        @JsonIgnoreProperties(ignoreUnknown = true)
        @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class ColumnHeaderInfoDTOBuilder {

        }
    }

    /**
     * The shared report interface: a report's rows, whatever the field that holds them. It is
     * not written to JSON, where the rows already stand under their own field's name.
     */
    interface PlanReportsResponseDTOLike<T> {

        @JsonIgnore
        List<T> getReportData();
    }
}
