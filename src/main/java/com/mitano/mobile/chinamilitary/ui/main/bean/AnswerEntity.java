package com.mitano.mobile.chinamilitary.ui.main.bean;

import com.mitano.mobile.chinamilitary.model.BaseResponse;

import java.util.List;

/**
 * Answer of the quiz page: the player, the rules and the questions.
 */
public class AnswerEntity extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String avatar;
        private String nickName;
        private String questionTemplet;
        private List<String> instructions;
        private List<QuestionListBean> questionList;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getQuestionTemplet() {
            return questionTemplet;
        }

        public void setQuestionTemplet(String questionTemplet) {
            this.questionTemplet = questionTemplet;
        }

        public List<String> getInstructions() {
            return instructions;
        }

        public void setInstructions(List<String> instructions) {
            this.instructions = instructions;
        }

        public List<QuestionListBean> getQuestionList() {
            return questionList;
        }

        public void setQuestionList(List<QuestionListBean> questionList) {
            this.questionList = questionList;
        }

        /**
         * One question; answer is the index of the right entry of answerlist.
         */
        public static class QuestionListBean {
            private String id;
            private String question;
            private int answer;
            private List<String> answerlist;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public int getAnswer() {
                return answer;
            }

            public void setAnswer(int answer) {
                this.answer = answer;
            }

            public List<String> getAnswerlist() {
                return answerlist;
            }

            public void setAnswerlist(List<String> answerlist) {
                this.answerlist = answerlist;
            }
        }
    }
}
