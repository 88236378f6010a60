/*
 * Models one exam paper's details: counts, score, duration, times and uuids as strings, plus
 * paper_topic, a list of PaperTopicBean. Each PaperTopicBean pairs one MaterialsBean with four
 * lists of TypeBean, and each TypeBean carries a list of ItmeBean and a list of user_answer
 * strings. The outer class is a plain holder, while the three nested levels implement Parcelable,
 * so a topic can be written to a Parcel with all its entries and rebuilt from it. Every read
 * constructor must consume fields in exactly the order its writeToParcel writes them.
 */
package com.eldero.dictionary.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Every count, the score, the duration and the times are Strings, so callers must parse them and
 * deal with null or non-numeric text themselves; this class itself is not Parcelable.
 */
public class ExampleDetailsBean {

    private String id; // String, 试卷ID
    private String name; // String, 试卷名称
    private String number; // String, 总题数
    private String score; // String, 总分
    private String time_long; // String, 答题时长
    private String update_time; // String, 更新时间

    private String choose_number; // String, 单选题总数
    private String check_number; // String, 复选题总数
    private String material_number; // String, 材料题总数
    private String judge_number; // String, 判断题总数
    private String answer_number; // String, 问答题总数
    private String exercise_num; // String, 做题量

    private String paper_description; // String, 详细描述
    private String paper_uuid; // String, 试卷主键
    /**
     * Declared as the concrete ArrayList, and the getter hands back this same reference rather
     * than a copy, so edits through getPaper_topic change this bean; the field stays null until
     * set.
     */
    private ArrayList<PaperTopicBean> paper_topic; // [ PaperTopicBean ], 资料信息列表
    private String classify_type_uuid; // String, 科目uuid
    private String is_try; // String, 是否为试用试卷

    /**
     * These three fields have no description and, like the rest, are stored as raw strings with no
     * parsing or checks.
     */
    private String paper_type_uuid;
    private String list_order;
    private String cost_price;

    private String impersonality_question_num; // String, 非主观题数量 String
    private String subjectivity_question_num; // String, 主观题数量 String
    private String input_time;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTime_long() {
        return time_long;
    }

    public void setTime_long(String time_long) {
        this.time_long = time_long;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getChoose_number() {
        return choose_number;
    }

    public void setChoose_number(String choose_number) {
        this.choose_number = choose_number;
    }

    public String getCheck_number() {
        return check_number;
    }

    public void setCheck_number(String check_number) {
        this.check_number = check_number;
    }

    public String getMaterial_number() {
        return material_number;
    }

    public void setMaterial_number(String material_number) {
        this.material_number = material_number;
    }

    public String getJudge_number() {
        return judge_number;
    }

    public void setJudge_number(String judge_number) {
        this.judge_number = judge_number;
    }

    public String getAnswer_number() {
        return answer_number;
    }

    public void setAnswer_number(String answer_number) {
        this.answer_number = answer_number;
    }

    public String getExercise_num() {
        return exercise_num;
    }

    public void setExercise_num(String exercise_num) {
        this.exercise_num = exercise_num;
    }

    public String getPaper_description() {
        return paper_description;
    }

    public void setPaper_description(String paper_description) {
        this.paper_description = paper_description;
    }

    public String getPaper_uuid() {
        return paper_uuid;
    }

    public void setPaper_uuid(String paper_uuid) {
        this.paper_uuid = paper_uuid;
    }

    public String getClassify_type_uuid() {
        return classify_type_uuid;
    }

    public void setClassify_type_uuid(String classify_type_uuid) {
        this.classify_type_uuid = classify_type_uuid;
    }

    public String getIs_try() {
        return is_try;
    }

    public void setIs_try(String is_try) {
        this.is_try = is_try;
    }

    public String getPaper_type_uuid() {
        return paper_type_uuid;
    }

    public void setPaper_type_uuid(String paper_type_uuid) {
        this.paper_type_uuid = paper_type_uuid;
    }

    public String getList_order() {
        return list_order;
    }

    public void setList_order(String list_order) {
        this.list_order = list_order;
    }

    public String getCost_price() {
        return cost_price;
    }

    public void setCost_price(String cost_price) {
        this.cost_price = cost_price;
    }

    public String getImpersonality_question_num() {
        return impersonality_question_num;
    }

    public void setImpersonality_question_num(String impersonality_question_num) {
        this.impersonality_question_num = impersonality_question_num;
    }

    public String getSubjectivity_question_num() {
        return subjectivity_question_num;
    }

    public void setSubjectivity_question_num(String subjectivity_question_num) {
        this.subjectivity_question_num = subjectivity_question_num;
    }

    public String getInput_time() {
        return input_time;
    }

    public void setInput_time(String input_time) {
        this.input_time = input_time;
    }

    public ArrayList<PaperTopicBean> getPaper_topic() {
        return paper_topic;
    }

    public void setPaper_topic(ArrayList<PaperTopicBean> paper_topic) {
        this.paper_topic = paper_topic;
    }

    /**
     * One topic group, made of a single MaterialsBean and four TypeBean lists. Its one constructor
     * reads from a Parcel, and the shown code creates instances only through CREATOR.
     */
    public static class PaperTopicBean implements Parcelable {
        /**
         * materials : MaterialsBean
         */

        private MaterialsBean materials;

        /**
         * All four lists share the TypeBean type and are written and read in the fixed order
         * type_1 to type_4. Swapping two of them in only one of the two methods would put entries
         * into the wrong list without any error.
         */
        private List<TypeBean> type_1;
        private List<TypeBean> type_2;
        private List<TypeBean> type_3;
        private List<TypeBean> type_4;

        public MaterialsBean getMaterials() {
            return materials;
        }

        public void setMaterials(MaterialsBean materials) {
            this.materials = materials;
        }

        public List<TypeBean> getType_1() {
            return type_1;
        }

        public void setType_1(List<TypeBean> type_1) {
            this.type_1 = type_1;
        }

        public List<TypeBean> getType_2() {
            return type_2;
        }

        public void setType_2(List<TypeBean> type_2) {
            this.type_2 = type_2;
        }

        public List<TypeBean> getType_3() {
            return type_3;
        }

        public void setType_3(List<TypeBean> type_3) {
            this.type_3 = type_3;
        }

        public List<TypeBean> getType_4() {
            return type_4;
        }

        public void setType_4(List<TypeBean> type_4) {
            this.type_4 = type_4;
        }

        /**
         * Static accessor that returns the same CREATOR object, so getter-based code can reach it.
         */
        public static Creator<PaperTopicBean> getCREATOR() {
            return CREATOR;
        }

        /**
         * Android finds this public static CREATOR field to rebuild a PaperTopicBean from a
         * Parcel; createFromParcel hands the Parcel to the protected constructor.
         */
        public static final Creator<PaperTopicBean> CREATOR = new Creator<PaperTopicBean>() {
            @Override
            public PaperTopicBean createFromParcel(Parcel in) {
                return new PaperTopicBean(in);
            }

            @Override
            public PaperTopicBean[] newArray(int size) {
                // Returns an array of the requested size filled with nulls, as the
                // Parcelable.Creator contract expects.
                return new PaperTopicBean[size];
            }
        };

        protected PaperTopicBean(Parcel in) {
            // readParcelable needs MaterialsBean's class loader to resolve the class name that
            // writeParcelable stored ahead of the data; a null materials written out comes back as
            // null.
            materials = in.readParcelable(MaterialsBean.class.getClassLoader());
            // createTypedArrayList reads the count written by writeTypedList and builds each
            // element with TypeBean.CREATOR; a list written as null is read back as null, not as
            // an empty list.
            type_1 = in.createTypedArrayList(TypeBean.CREATOR);
            type_2 = in.createTypedArrayList(TypeBean.CREATOR);
            type_3 = in.createTypedArrayList(TypeBean.CREATOR);
            type_4 = in.createTypedArrayList(TypeBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order mirrors the constructor: materials first, then type_1 to type_4.
            // writeParcelable stores the class name and then calls MaterialsBean.writeToParcel.
            dest.writeParcelable(materials, flags);
            dest.writeTypedList(type_1);
            dest.writeTypedList(type_2);
            dest.writeTypedList(type_3);
            dest.writeTypedList(type_4);
        }

        @Override
        public int describeContents() {
            // 0 means the object carries no file descriptors; the nested classes below return the
            // same value for the same reason.
            return 0;
        }

        /**
         * Here id and list_order are ints, while TypeBean keeps its own list_order as a String.
         */
        public static class MaterialsBean implements Parcelable {

            private int id;
            private String name;
            private String materials_uuid;
            private int list_order;

            /**
             * Reads an int, a string, a string and an int, matching writeToParcel; changing the
             * order on one side alone shifts every later field.
             */
            protected MaterialsBean(Parcel in) {
                id = in.readInt();
                name = in.readString();
                materials_uuid = in.readString();
                list_order = in.readInt();
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMaterials_uuid() {
                return materials_uuid;
            }

            public void setMaterials_uuid(String materials_uuid) {
                this.materials_uuid = materials_uuid;
            }

            public int getList_order() {
                return list_order;
            }

            public void setList_order(int list_order) {
                this.list_order = list_order;
            }

            /**
             * readParcelable in PaperTopicBean reaches this CREATOR through the class name and
             * loader to rebuild a MaterialsBean.
             */
            public static final Creator<MaterialsBean> CREATOR = new Creator<MaterialsBean>() {
                @Override
                public MaterialsBean createFromParcel(Parcel in) {
                    return new MaterialsBean(in);
                }

                @Override
                public MaterialsBean[] newArray(int size) {
                    return new MaterialsBean[size];
                }
            };

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Same sequence as the Parcel constructor: id, name, materials_uuid, list_order.
                dest.writeInt(id);
                dest.writeString(name);
                dest.writeString(materials_uuid);
                dest.writeInt(list_order);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * One entry with an int type, several string fields, a list of ItmeBean and the
         * user_answer strings; lists of it fill PaperTopicBean's type_1 to type_4.
         */
        public static class TypeBean implements Parcelable {
            private String id;
            private String name;
            private int type;
            private String score;
            private String analysis;
            private String update;
            private String topic_uuid;
            private String materials_uuid;
            private String list_order;
            private String paper_uuid;
            private List<ItmeBean> itme;
            private List<String> user_answer;

            /**
             * Reads twelve values in the order id, name, type, score, analysis, update,
             * topic_uuid, materials_uuid, list_order, paper_uuid, itme, user_answer; writeToParcel
             * follows exactly the same sequence.
             */
            protected TypeBean(Parcel in) {
                id = in.readString();
                name = in.readString();
                type = in.readInt();
                score = in.readString();
                analysis = in.readString();
                update = in.readString();
                topic_uuid = in.readString();
                materials_uuid = in.readString();
                list_order = in.readString();
                paper_uuid = in.readString();
                itme = in.createTypedArrayList(ItmeBean.CREATOR);
                // createStringArrayList pairs with writeStringList; a null list is restored as
                // null, and the getter then replaces it with an empty list on first access.
                user_answer = in.createStringArrayList();
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getAnalysis() {
                return analysis;
            }

            public void setAnalysis(String analysis) {
                this.analysis = analysis;
            }

            public String getUpdate() {
                return update;
            }

            public void setUpdate(String update) {
                this.update = update;
            }

            public String getTopic_uuid() {
                return topic_uuid;
            }

            public void setTopic_uuid(String topic_uuid) {
                this.topic_uuid = topic_uuid;
            }

            public String getMaterials_uuid() {
                return materials_uuid;
            }

            public void setMaterials_uuid(String materials_uuid) {
                this.materials_uuid = materials_uuid;
            }

            public String getList_order() {
                return list_order;
            }

            public void setList_order(String list_order) {
                this.list_order = list_order;
            }

            public String getPaper_uuid() {
                return paper_uuid;
            }

            public void setPaper_uuid(String paper_uuid) {
                this.paper_uuid = paper_uuid;
            }

            public List<ItmeBean> getItme() {
                return itme;
            }

            public void setItme(List<ItmeBean> itme) {
                this.itme = itme;
            }

            /**
             * Creates and stores an empty ArrayList when the field is null, so callers always get
             * a non-null list, and items they add to it are kept in this bean.
             */
            public List<String> getUser_answer() {
                if (user_answer == null) {
                    user_answer = new ArrayList<>();
                }
                return user_answer;
            }

            /**
             * A null argument is replaced by a new empty list, so the field is null only if it was
             * never set or came back as null from a Parcel.
             */
            public void setUser_answer(List<String> user_answer) {
                if (user_answer == null) {
                    user_answer = new ArrayList<>();
                }
                this.user_answer = user_answer;
            }

            /**
             * createTypedArrayList in PaperTopicBean uses this CREATOR to build each list element.
             */
            public static final Creator<TypeBean> CREATOR = new Creator<TypeBean>() {
                @Override
                public TypeBean createFromParcel(Parcel in) {
                    return new TypeBean(in);
                }

                @Override
                public TypeBean[] newArray(int size) {
                    return new TypeBean[size];
                }
            };

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(name);
                dest.writeInt(type);
                dest.writeString(score);
                dest.writeString(analysis);
                dest.writeString(update);
                dest.writeString(topic_uuid);
                dest.writeString(materials_uuid);
                dest.writeString(list_order);
                dest.writeString(paper_uuid);
                // writeTypedList calls each ItmeBean's writeToParcel; the read side is
                // createTypedArrayList with ItmeBean.CREATOR.
                dest.writeTypedList(itme);
                // Writes the field directly rather than through the getter, so a list that was
                // never set or read goes out as null.
                dest.writeStringList(user_answer);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * A single item with a Long id and five strings; lists of it hang off TypeBean.itme.
             */
            public static class ItmeBean implements Parcelable {

                private Long id;
                private String topic_uuid;
                private String order;
                private String option;
                private String result;
                private String topic_option_uuid;

                /**
                 * id is read with readLong and boxed into the Long field, and the five strings
                 * follow in the order writeToParcel writes them.
                 */
                protected ItmeBean(Parcel in) {
                    id = in.readLong();
                    topic_uuid = in.readString();
                    order = in.readString();
                    option = in.readString();
                    result = in.readString();
                    topic_option_uuid = in.readString();
                }

                public Long getId() {
                    return id;
                }

                public void setId(Long id) {
                    this.id = id;
                }

                public String getTopic_uuid() {
                    return topic_uuid;
                }

                public void setTopic_uuid(String topic_uuid) {
                    this.topic_uuid = topic_uuid;
                }

                public String getOrder() {
                    return order;
                }

                public void setOrder(String order) {
                    this.order = order;
                }

                public String getOption() {
                    return option;
                }

                public void setOption(String option) {
                    this.option = option;
                }

                public String getResult() {
                    return result;
                }

                public void setResult(String result) {
                    this.result = result;
                }

                public String getTopic_option_uuid() {
                    return topic_option_uuid;
                }

                public void setTopic_option_uuid(String topic_option_uuid) {
                    this.topic_option_uuid = topic_option_uuid;
                }

                /**
                 * createTypedArrayList in TypeBean uses this CREATOR to build each element of
                 * itme.
                 */
                public static final Creator<ItmeBean> CREATOR = new Creator<ItmeBean>() {
                    @Override
                    public ItmeBean createFromParcel(Parcel in) {
                        return new ItmeBean(in);
                    }

                    @Override
                    public ItmeBean[] newArray(int size) {
                        return new ItmeBean[size];
                    }
                };

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Same sequence as the Parcel constructor: id as a long, then topic_uuid,
                    // order, option, result and topic_option_uuid.
                    dest.writeLong(id);
                    dest.writeString(topic_uuid);
                    dest.writeString(order);
                    dest.writeString(option);
                    dest.writeString(result);
                    dest.writeString(topic_option_uuid);
                }

                @Override
                public int describeContents() {
                    return 0;
                }
            }
        }
    }
}
